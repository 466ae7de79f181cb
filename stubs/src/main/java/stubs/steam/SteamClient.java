/*
 * Stand-in for the Steam client, which is not rebuilt here. Once started it reports that it is
 * running, keeps the achievements set, and on storeStats prints the achievements it stores.
 */
package stubs.steam;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

/**
 * The Steam client as net.telvaza.steam.Steam sees it.
 */
public final class SteamClient {

	private static boolean running;
	private static final Set<String> achievements = new TreeSet<>();
	private static final Set<String> stored = new TreeSet<>();

	private SteamClient() {
	}

	public static void start() {
		running = true;
	}

	public static void stop() {
		running = false;
	}

	public static boolean isRunning() {
		return running;
	}

	/**
	 * Keeps the achievement until storeStats stores it.
	 */
	public static boolean setAchievement(String apiName) {
		achievements.add(apiName);
		return true;
	}

	public static boolean storeStats() {
		stored.addAll(achievements);
		System.out.println("Steam client stand-in: stored achievements " + stored);
		return true;
	}

	/**
	 * The achievements stored so far, for tests to check.
	 */
	public static Set<String> getStoredAchievements() {
		return Collections.unmodifiableSet(stored);
	}

}
