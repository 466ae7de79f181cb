package net.telvaza.steam;

/**
 * Corner of the screen where the Steam overlay shows its notifications.
 */
public enum NotificationPosition {

	TopLeft,
	TopRight,
	BottomLeft,
	BottomRight

}
