/*
 * Callbacks for DLC installation and activation-code registration results.
 */
package net.telvaza.steam.apps;

import net.telvaza.steam.AppID;

public interface AppsListener {

	void onDLCInstalled(AppID appID);
	void onRegisterActivationCodeResponse(RegisterActivationCodeResult result, int packageRegistered);

}
