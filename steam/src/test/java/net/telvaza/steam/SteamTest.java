package net.telvaza.steam;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import stubs.steam.SteamClient;

public class SteamTest {

	/**
	 * A medal is set then stored, as the game does; only after create does it reach the client.
	 */
	@Test
	public void achievementReachesClientOnlyAfterCreate() {
		Steam.getUserStats().setAchievement("BEFORE");
		Steam.getUserStats().storeStats();
		assertFalse(Steam.isCreated());
		assertFalse(SteamClient.getStoredAchievements().contains("BEFORE"));

		Steam.create();
		try {
			assertTrue(Steam.isSteamRunning());
			Steam.getUserStats().setAchievement("MEDAL");
			Steam.getUserStats().storeStats();
			assertTrue(SteamClient.getStoredAchievements().contains("MEDAL"));
		} finally {
			Steam.destroy();
		}
	}

}
