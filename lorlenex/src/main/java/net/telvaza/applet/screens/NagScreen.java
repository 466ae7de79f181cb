package net.telvaza.applet.screens;

import net.telvaza.applet.Game;
import net.telvaza.applet.MiniGame;
import net.telvaza.applet.Screen;

/**
 * Asks an unregistered player to register
 */
public class NagScreen extends Screen {

	private static final long serialVersionUID = 1L;

	private static NagScreen instance;

	public NagScreen(String name) {
		super(name);
	}

	@Override
	protected void doRegister() {
		instance = this;
	}

	/**
	 * @param message what to say
	 * @param expired true when telling the player that the demo expired, which is then told
	 */
	public static void show(String message, boolean expired) {
		instance.open();
		instance.getArea("message").setText(message);
		if (expired) {
			Game.clearDemoExpired();
		}
	}

	@Override
	protected void onOpen() {
		setVisible("register", !Game.isRegistered());
	}

	@Override
	protected void onClicked(String id) {
		if (id.equals("register")) {
			MiniGame.showRegisterScreen();
		} else if (id.equals("back")) {
			TitleScreen.show();
		}
	}

}
