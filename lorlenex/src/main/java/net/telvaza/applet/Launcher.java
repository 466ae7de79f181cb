package net.telvaza.applet;

import com.shavenpuppy.jglib.Resources;

import org.lwjgl.LWJGLException;
import org.lwjgl.openal.AL;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

import net.telvaza.applet.screens.TitleScreen;
import net.telvaza.steam.Steam;

/**
 * Starts the game: loads its data, opens the window and sound, and runs the 60 Hz loop until the
 * window closes.
 * <p>
 * Arguments: -steam runs with Steam; -prize=name gives the player that prize at the start of the
 * next game.
 */
public class Launcher {

	/** The game's data, on the classpath */
	private static final String DATA = "/game.xml";

	/** The window is this many pixels to the logical unit */
	private static final int ZOOM = 2;

	private static boolean exitRequested;
	private static boolean pauseWasDown;

	private Launcher() {
	}

	public static void main(String[] args) {
		try {
			start(args);
		} catch (Exception e) {
			throw new IllegalStateException("The game could not start", e);
		}
		while (!exitRequested && !Display.isCloseRequested()) {
			frame();
		}
		stop();
	}

	/**
	 * Loads the data, creates the window, sound and game, and opens the title screen
	 */
	public static void start(String[] args) throws Exception {
		String prize = null;
		for (String arg : args) {
			if (arg.equals("-steam")) {
				Game.setUsingSteam(true);
			} else if (arg.startsWith("-prize=")) {
				prize = arg.substring("-prize=".length());
			}
		}
		Resources.load(DATA);
		Display.setDisplayMode(new DisplayMode(Game.getWidth() * ZOOM, Game.getHeight() * ZOOM));
		Display.setTitle(Game.getTitle() + " " + Game.getVersion());
		Display.create();
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		GL11.glOrtho(0, Game.getWidth(), 0, Game.getHeight(), -1, 1);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		try {
			AL.create();
		} catch (LWJGLException e) {
			System.err.println("Carrying on without sound: " + e.getMessage());
		}
		if (Game.isUsingSteam()) {
			Steam.create();
		}
		Game.getGame().create();
		// The game's own Res subclass creates the resources through its static instantiate()
		Res.getInstance().getClass().getMethod("instantiate").invoke(null);
		if (prize != null) {
			PrizeFeature prizeFeature = (PrizeFeature) Resources.get(prize);
			if (prizeFeature.isValid()) {
				MiniGame.setPrize(prizeFeature);
			}
		}
		TitleScreen.show();
	}

	/**
	 * One frame: tick, draw, show
	 */
	public static void frame() {
		tick();
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
		Screen screen = Screen.getOpenScreen();
		if (screen != null) {
			screen.render();
		}
		Display.update();
		Display.sync(60);
	}

	/**
	 * One tick: the pause key, the open screen, then the game's own frame work
	 */
	public static void tick() {
		boolean pauseDown = Binding.isBindingDown("pause.binding");
		if (pauseDown && !pauseWasDown) {
			MiniGame.togglePause();
		}
		pauseWasDown = pauseDown;
		Screen screen = Screen.getOpenScreen();
		if (screen != null) {
			screen.tick();
		}
		MiniGame.tick();
	}

	/**
	 * Ends the loop after this frame
	 */
	public static void exit() {
		exitRequested = true;
	}

	/**
	 * Lets the game save itself, then closes everything
	 */
	public static void stop() {
		MiniGame.exit();
		Resources.unload();
		if (Steam.isCreated()) {
			Steam.destroy();
		}
		AL.destroy();
		Display.destroy();
	}

}
