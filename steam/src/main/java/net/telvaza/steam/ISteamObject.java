package net.telvaza.steam;

/**
 * A Steam interface whose callbacks go to listeners of type L; it has no members of its own.
 */
public interface ISteamObject<L> {

}
