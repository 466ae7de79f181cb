package net.telvaza.steam;

/**
 * Kind of failure in talking to the Steam client.
 */
public enum FailureType implements IntEnum {

	Unknown(0),
	LostConnection(1);

	private final int value;

	FailureType(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

}
