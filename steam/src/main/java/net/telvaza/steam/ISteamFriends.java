/*
 * An empty interface binding ISteamObject to the EmptyListener placeholder type.
 */
package net.telvaza.steam;

public interface ISteamFriends extends ISteamObject<EmptyListener> {

}
