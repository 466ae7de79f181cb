/*
 * A no-op AppsListener, so a subclass overrides only the callbacks it needs.
 */
package net.telvaza.steam.apps;

import net.telvaza.steam.AppID;

public class AppsAdapter implements AppsListener {

	@Override
	public void onDLCInstalled(AppID appID) {
	}

	@Override
	public void onRegisterActivationCodeResponse(RegisterActivationCodeResult result, int packageRegistered) {
	}


}
