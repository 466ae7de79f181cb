/*
 * Implements every UtilsListener callback with an empty body, so a subclass overrides only the
 * events it needs and silently ignores the rest.
 */
package net.telvaza.steam.utils;

/**
 * A {@link UtilsListener} adapter
 */
@SuppressWarnings("unused")
public class UtilsAdapter implements UtilsListener {

	@Override
	public void onIPCountry() {
	}

	@Override
	public void onLowBatteryPower(int minutesBatteryLeft) {
	}

	@Override
	public void onSteamAPICallCompleted(long call) {
	}

	@Override
	public void onSteamShutdown() {
	}

	@Override
	public void onCheckFileSignature(CheckFileSignature result) {
	}

}
