package net.telvaza.steam;

/**
 * Outcome of a Steam call, as passed to the listener callbacks.
 */
public enum Result implements IntEnum {

	OK(1),
	Fail(2);

	private final int value;

	Result(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

}
