package net.telvaza.steam;

import net.telvaza.steam.userstats.UserStatsListener;

/**
 * The user's stats and achievements. Each call returns false when Steam did not take it.
 */
public interface ISteamUserStats extends ISteamObject<UserStatsListener> {

	boolean requestCurrentStats();

	/**
	 * Marks the achievement as unlocked; it is only kept by Steam once storeStats is called.
	 */
	boolean setAchievement(String apiName);

	boolean storeStats();

}
