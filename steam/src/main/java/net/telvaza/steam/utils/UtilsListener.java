/*
 * Declares five utility event callbacks; UtilsAdapter supplies empty bodies, so implementers can
 * override only the ones they need.
 */
package net.telvaza.steam.utils;

/**
 * Utilities listener/callback
 */
public interface UtilsListener {

	void onIPCountry();

	void onLowBatteryPower(int minutesBatteryLeft);

	void onSteamAPICallCompleted(long call);

	void onSteamShutdown();

	void onCheckFileSignature(CheckFileSignature result);

}
