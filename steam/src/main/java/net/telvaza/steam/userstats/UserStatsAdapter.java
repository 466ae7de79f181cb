/*
 * A no-op implementation of UserStatsListener. A subclass overrides only the stats, achievement,
 * leaderboard and player-count callbacks it needs, and every other event is received and dropped
 * without effect.
 */
package net.telvaza.steam.userstats;

import net.telvaza.steam.GameID;
import net.telvaza.steam.Result;
import net.telvaza.steam.SteamID;
import net.telvaza.steam.SteamLeaderboard;
import net.telvaza.steam.SteamLeaderboardEntries;

public class UserStatsAdapter implements UserStatsListener {

	@Override
	public void onUserStatsReceived(GameID id, Result result, SteamID steamIDUser) {
	}

	@Override
	public void onUserStatsStored(GameID id, Result result) {
	}

	@Override
	public void onUserAchievementStored(GameID id, boolean unknown, String achievementName, int currentProgress, int maxProgress) {
	}

	@Override
	public void onLeaderboardFindResult(SteamLeaderboard steamLeaderboard, boolean found) {
	}

	/**
	 * The default ignores the entries handle and the count, so reading downloaded scores requires
	 * overriding this.
	 */
	@Override
	public void onLeaderboardScoresDownloaded(SteamLeaderboard steamLeaderboard, SteamLeaderboardEntries steamLeaderboardEntries, int entryCount) {
	}

	/**
	 * Receives both the new and the previous global rank, so an override can compare them; the
	 * default discards both.
	 */
	@Override
	public void onLeaderboardScoreUploaded(boolean success, SteamLeaderboard steamLeaderboard, int score, boolean unknown, int globalRankNew, int globalRankPrevious) {
	}

	@Override
	public void onNumberOfCurrentPlayers(boolean success, int playerCount) {
	}

	@Override
	public void onUserStatsUnloaded(SteamID steamIDUser) {
	}

	@Override
	public void onUserAchievementIconFetched(GameID gameID, String achievementName, boolean unknown, int unknown2) {
	}

	@Override
	public void onGlobalAchievementPercentagesReady(GameID gameID, Result result) {
	}

	@Override
	public void onLeaderboardUGCSet(Result result,
			SteamLeaderboard steamLeaderboard) {
	}

	@Override
	public void onGlobalStatsReceived(GameID gameID, Result result) {
	}

}
