/*
 * Routes the title screen's buttons to the game: new game, resume, options and register go through
 * MiniGame, and exit goes through Launcher. onOpen hides resume when there is no saved game, and
 * hides register once the game is registered.
 */
package net.telvaza.applet.screens;

import net.telvaza.applet.Game;
import net.telvaza.applet.Launcher;
import net.telvaza.applet.MiniGame;
import net.telvaza.applet.Screen;

/**
 * The title screen: new game, resume a saved game, options, register while unregistered, exit
 */
public class TitleScreen extends Screen {

	private static final long serialVersionUID = 1L;

	private static TitleScreen instance;

	public TitleScreen(String name) {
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
		getArea("title").setText(Game.getTitle() + " " + Game.getVersion());
		setVisible("resume", MiniGame.hasSavedGame());
		setVisible("register", !Game.isRegistered());
	}

	@Override
	protected void onClicked(String id) {
		switch (id) {
		case "newgame":
			MiniGame.newGame();
			break;
		case "resume":
			// A failed resume is logged and its button hidden. The title screen stays usable
			// instead of the exception leaving the click handler.
			try {
				MiniGame.resumeGame();
			} catch (Exception e) {
				e.printStackTrace(System.err);
				setVisible("resume", false);
			}
			break;
		case "options":
			MiniGame.showOptions();
			break;
		case "register":
			MiniGame.showRegisterScreen();
			break;
		case "exit":
			Launcher.exit();
			break;
		default:
			break;
		}
	}

}
