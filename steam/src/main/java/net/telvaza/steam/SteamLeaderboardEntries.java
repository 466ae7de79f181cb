package net.telvaza.steam;

/**
 * Handle to a downloaded set of leaderboard rows. Only used as a type in the user stats callbacks.
 */
public final class SteamLeaderboardEntries {

}
