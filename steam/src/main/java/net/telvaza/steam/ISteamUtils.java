package net.telvaza.steam;

import net.telvaza.steam.utils.UtilsListener;

/**
 * Steam's utilities; the game only places the overlay's notifications.
 */
public interface ISteamUtils extends ISteamObject<UtilsListener> {

	void setOverlayNotificationPosition(NotificationPosition position);

}
