package net.telvaza.steam;

/**
 * Answer to an auth ticket validation.
 */
public enum AuthSessionResponse implements IntEnum {

	OK(0),
	Denied(1);

	private final int value;

	AuthSessionResponse(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

}
