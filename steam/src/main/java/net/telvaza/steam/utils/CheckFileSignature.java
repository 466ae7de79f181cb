package net.telvaza.steam.utils;

import net.telvaza.steam.IntEnum;

/**
 * Outcome of checking the signature of the game's executable.
 */
public enum CheckFileSignature implements IntEnum {

	Valid(0),
	Invalid(1);

	private final int value;

	CheckFileSignature(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

}
