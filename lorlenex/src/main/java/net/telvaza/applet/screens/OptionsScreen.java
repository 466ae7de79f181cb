/*
 * Shows and toggles the sound-effect and music settings held by Game. Each click flips one setting
 * and redraws both labels, and back returns to the title screen.
 */
package net.telvaza.applet.screens;

import net.telvaza.applet.Game;
import net.telvaza.applet.Screen;

/**
 * Sound effects and music, each on or off, kept in the preferences
 */
public class OptionsScreen extends Screen {

	private static final long serialVersionUID = 1L;

	private static OptionsScreen instance;

	public OptionsScreen(String name) {
		super(name);
	}

	@Override
	protected void doRegister() {
		instance = this;
	}

	public static void show() {
		instance.open();
	}

	@Override
	protected void onOpen() {
		showOptions();
	}

	/**
	 * The labels are read back from Game, not from the click, so they always match what Game holds
	 * after a toggle.
	 */
	private void showOptions() {
		getArea("sfx").setText("SOUND EFFECTS: " + (Game.isSFXEnabled() ? "ON" : "OFF"));
		getArea("music").setText("MUSIC: " + (Game.isMusicEnabled() ? "ON" : "OFF"));
	}

	@Override
	protected void onClicked(String id) {
		switch (id) {
		case "sfx":
			Game.setSFXEnabled(!Game.isSFXEnabled());
			showOptions();
			break;
		case "music":
			Game.setMusicEnabled(!Game.isMusicEnabled());
			showOptions();
			break;
		case "back":
			TitleScreen.show();
			break;
		default:
			break;
		}
	}

}
