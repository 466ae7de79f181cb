/*
 * Pairs a LeaderboardEntry with its int details array.
 */
package net.telvaza.steam.userstats;

public class DownloadedLeaderboardEntry {

	private final LeaderboardEntry entry;
	private final int[] details;

	public DownloadedLeaderboardEntry(LeaderboardEntry entry, int[] details) {
		this.entry = entry;
		// Stores the array reference as it is, so later changes by the caller show through
		// getDetails.
		this.details = details;
	}

	public LeaderboardEntry getEntry() {
		return entry;
	}

	public int[] getDetails() {
		return details;
	}

}
