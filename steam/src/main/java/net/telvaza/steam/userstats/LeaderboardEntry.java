/*
 * A leaderboard row built from raw values: user id, global rank, score, a details int and a UGC
 * handle. Getters expose each field, and toString prints them.
 */
package net.telvaza.steam.userstats;

import net.telvaza.steam.SteamID;
import net.telvaza.steam.UGCHandle;

public class LeaderboardEntry {

	private SteamID steamIDUser;
	private int globalRank;
	private int score;
	private int details;
	private UGCHandle ugc;

	/**
	 * Private and not called within this class, so other Java code cannot create an instance with
	 * new; the raw long ids are wrapped in SteamID and UGCHandle here.
	 */
	private LeaderboardEntry(long steamIDUser, int globalRank, int score, int details, long UGC) {
		this.steamIDUser = new SteamID(steamIDUser);
		this.globalRank = globalRank;
		this.score = score;
		this.details = details;
		this.ugc = new UGCHandle(UGC);
	}

	@Override
	public String toString() {
		// With every field set, the output reads LeaderBoardEntry [steamIDUser=..., globalRank=1,
		// score=500, details=0, ugc=...].
		StringBuilder builder = new StringBuilder();
		builder.append("LeaderBoardEntry [");
		if (steamIDUser != null) {
			builder.append("steamIDUser=");
			builder.append(steamIDUser);
			builder.append(", ");
		}
		builder.append("globalRank=");
		builder.append(globalRank);
		builder.append(", score=");
		builder.append(score);
		builder.append(", details=");
		builder.append(details);
		builder.append(", ");
		if (ugc != null) {
			builder.append("ugc=");
			builder.append(ugc);
		}
		builder.append("]");
		return builder.toString();
	}

	public SteamID getSteamIDUser() {
		return steamIDUser;
	}

	public int getGlobalRank() {
		return globalRank;
	}

	public int getScore() {
		return score;
	}

	public int getDetails() {
		return details;
	}

	public UGCHandle getUGC() {
		return ugc;
	}




}
