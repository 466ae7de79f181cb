package net.telvaza.steam;

import stubs.steam.SteamClient;

/**
 * Static entry point to Steam. Until create() is called nothing reaches the Steam client: the
 * interfaces returned below then do nothing and answer false.
 */
public final class Steam {

	private static boolean created;

	/**
	 * The client stand-in has no overlay, so the position is dropped.
	 */
	private static final ISteamUtils UTILS = new ISteamUtils() {
		@Override
		public void setOverlayNotificationPosition(NotificationPosition position) {
		}
	};

	private static final ISteamUserStats USER_STATS = new ISteamUserStats() {
		@Override
		public boolean requestCurrentStats() {
			return isSteamRunning();
		}

		@Override
		public boolean setAchievement(String apiName) {
			return isSteamRunning() && SteamClient.setAchievement(apiName);
		}

		@Override
		public boolean storeStats() {
			return isSteamRunning() && SteamClient.storeStats();
		}
	};

	private Steam() {
	}

	/**
	 * Starts the Steam client; the launcher calls this when the game runs with Steam.
	 */
	public static void create() {
		SteamClient.start();
		created = true;
	}

	/**
	 * Stops the Steam client; the launcher calls this at exit. Does nothing if not created.
	 */
	public static void destroy() {
		if (created) {
			created = false;
			SteamClient.stop();
		}
	}

	public static boolean isCreated() {
		return created;
	}

	public static boolean isSteamRunning() {
		return created && SteamClient.isRunning();
	}

	public static ISteamUtils getUtils() {
		return UTILS;
	}

	public static ISteamUserStats getUserStats() {
		return USER_STATS;
	}

}
