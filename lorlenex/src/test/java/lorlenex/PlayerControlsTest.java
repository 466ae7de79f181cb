/*
 * Drives the running game window with real input from the xdotool command and checks the effects:
 * keys move and fire, Escape saves and ends the game, and the mouse button fires. Each test
 * focuses the window found by its title, presses, and renders frames while the input is held. It
 * releases in a finally block, so a failing frame never leaves a key or button down.
 */
package lorlenex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.telvaza.applet.Launcher;
import net.telvaza.applet.MiniGame;
import net.telvaza.applet.screens.TitleScreen;

import org.junit.Test;

import lorlenex.entities.Bullet;
import lorlenex.entities.Player;

/**
 * The player's controls and the save key, with real key and mouse presses sent to the window by
 * xdotool
 */
public class PlayerControlsTest {

	/**
	 * Runs xdotool with the given arguments, sharing this process's console, and blocks until it
	 * exits. Its exit status is not checked.
	 */
	private static void xdotool(String... command) throws Exception {
		String[] line = new String[command.length + 1];
		line[0] = "xdotool";
		System.arraycopy(command, 0, line, 1, command.length);
		new ProcessBuilder(line).inheritIO().start().waitFor();
	}

	private static void frames(int n) {
		for (int i = 0; i < n; i++) {
			Launcher.frame();
		}
	}

	@Test
	public void theMoveAndShootKeysMoveThePlayerAndFire() throws Exception {
		Player player = (Player) TestGame.alivePlayer();
		float x = player.getX();
		xdotool("search", "--name", "LORLENEX", "windowfocus");
		// The window takes the focus before the keys go down
		frames(2);
		xdotool("keydown", "d", "Up");
		try {
			frames(20);
		} finally {
			xdotool("keyup", "d", "Up");
			frames(2);
		}
		assertTrue(player.getX() > x);
		assertFalse(TestGame.entities(Bullet.class).isEmpty());
	}

	@Test
	public void escapeSavesTheGameAndEndsIt() throws Exception {
		Player player = (Player) TestGame.alivePlayer();
		xdotool("search", "--name", "LORLENEX", "windowfocus");
		frames(2);
		xdotool("keydown", "Escape");
		try {
			frames(3);
		} finally {
			xdotool("keyup", "Escape");
			frames(2);
		}
		assertTrue(MiniGame.hasSavedGame());
		assertFalse(player.canCollide());
		TitleScreen.show();
		MiniGame.resumeGame();
	}

	@Test
	public void theMouseButtonFiresAtTheCrosshair() throws Exception {
		TestGame.alivePlayer();
		// %1 refers to the first window the search found. The pointer moves to 40,40 inside it
		// before the button goes down.
		xdotool("search", "--name", "LORLENEX", "windowfocus", "mousemove", "--window", "%1", "40", "40");
		frames(2);
		xdotool("mousedown", "1");
		try {
			frames(20);
		} finally {
			xdotool("mouseup", "1");
			frames(2);
		}
		assertTrue(Lorlenex.isUsingMouse());
		assertFalse(TestGame.entities(Bullet.class).isEmpty());
	}

}
