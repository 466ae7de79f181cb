package net.telvaza.steam;

/**
 * A user's Steam id, wrapping the raw long.
 */
public final class SteamID {

	private final long id;

	public SteamID(long id) {
		this.id = id;
	}

	/**
	 * The raw id, so that a LeaderboardEntry prints whose row it is.
	 */
	@Override
	public String toString() {
		return Long.toString(id);
	}

}
