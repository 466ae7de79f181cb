package net.telvaza.steam;

/**
 * A game's id. Only used as a type in the user stats callbacks.
 */
public final class GameID {

}
