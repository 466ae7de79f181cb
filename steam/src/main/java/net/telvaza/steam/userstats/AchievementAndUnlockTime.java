/*
 * An immutable value holding whether an achievement is unlocked and its unlock time as an int.
 */
package net.telvaza.steam.userstats;

public class AchievementAndUnlockTime {

	private final boolean achieved;
	private final int unlockTime;

	public AchievementAndUnlockTime(boolean achieved, int unlockTime) {
		this.achieved = achieved;
		this.unlockTime = unlockTime;
	}

	public boolean isAchieved() {
		return achieved;
	}

	public int getUnlockTime() {
		return unlockTime;
	}

	@Override
	public String toString() {
		// Prints both values by position, for example AchievementAndUnlockTime[true, 0].
		return "AchievementAndUnlockTime[" + achieved + ", " + unlockTime + "]";
	}

}
