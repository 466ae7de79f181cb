package net.telvaza.steam;

/**
 * Handle to a leaderboard. Only used as a type in the user stats callbacks.
 */
public final class SteamLeaderboard {

}
