/*
 * A callback contract for user stats: receiving, storing and unloading stats, achievement progress
 * and icons, global percentages and stats, leaderboard lookup, score download and upload, UGC
 * attachment, and the current player count.
 */
package net.telvaza.steam.userstats;

import net.telvaza.steam.GameID;
import net.telvaza.steam.Result;
import net.telvaza.steam.SteamID;
import net.telvaza.steam.SteamLeaderboard;
import net.telvaza.steam.SteamLeaderboardEntries;

public interface UserStatsListener {

	void onUserStatsReceived(GameID id, Result result, SteamID steamIDUser);
	void onUserStatsStored(GameID id, Result result);
	void onUserAchievementStored(GameID id, boolean unknown, String achievementName, int currentProgress, int maxProgress);
	void onLeaderboardFindResult(SteamLeaderboard steamLeaderboard, boolean found);
	void onLeaderboardScoresDownloaded(SteamLeaderboard steamLeaderboard, SteamLeaderboardEntries steamLeaderboardEntries, int entryCount);
	/**
	 * A success flag, the score and both global ranks arrive together, so an override can tell
	 * whether the upload changed the rank.
	 */
	void onLeaderboardScoreUploaded(boolean success, SteamLeaderboard steamLeaderboard, int score, boolean unknown, int globalRankNew, int globalRankPrevious);
	void onNumberOfCurrentPlayers(boolean success, int playerCount);
	void onUserStatsUnloaded(SteamID steamIDUser);
	void onUserAchievementIconFetched(GameID gameID, String achievementName, boolean unknown, int unknown2);
	void onGlobalAchievementPercentagesReady(GameID gameID, Result result);
	void onLeaderboardUGCSet(Result result, SteamLeaderboard steamLeaderboard);
	void onGlobalStatsReceived(GameID gameID, Result result);

}
