/*
 * An immutable pair of total and available storage byte counts, with a readable toString.
 */
package net.telvaza.steam.remotestorage;

public class Quota {

	private final int totalBytes;
	private final int availableBytes;

	/**
	 * Stores both values as given, without range checks; both are int, so each tops out at
	 * Integer.MAX_VALUE bytes.
	 */
	public Quota(int totalBytes, int availableBytes) {
		this.totalBytes = totalBytes;
		this.availableBytes = availableBytes;
	}

	public int getTotalBytes() {
		return totalBytes;
	}

	public int getAvailableBytes() {
		return availableBytes;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Quota [");
		builder.append("totalBytes=");
		builder.append(totalBytes);
		builder.append(", availableBytes=");
		builder.append(availableBytes);
		builder.append("]");
		return builder.toString();
	}

}
