package net.telvaza.steam;

/**
 * Handle to a piece of user generated content, wrapping the raw long.
 */
public final class UGCHandle {

	private final long handle;

	public UGCHandle(long handle) {
		this.handle = handle;
	}

	/**
	 * The raw handle, so that a LeaderboardEntry prints which content it points at.
	 */
	@Override
	public String toString() {
		return Long.toString(handle);
	}

}
