/*
 * Each constant keeps the raw int Steam reports, OK as 0 and Fail as 1, and getValue returns it.
 */
package net.telvaza.steam.apps;

import net.telvaza.steam.IntEnum;

/**
 * Outcome of registering an activation code.
 */
public enum RegisterActivationCodeResult implements IntEnum {

	OK(0),
	Fail(1);

	private final int value;

	RegisterActivationCodeResult(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

}
