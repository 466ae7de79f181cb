/*
 * Before each test, the game is started and the title screen is shown and kept. Each test then
 * clicks through screens by their button names and checks which screen Screen.getOpenScreen
 * reports and what Game stores. The hiscore test deletes the score file in the user's home
 * directory before ending a scored game, so scores from earlier runs cannot change the table's
 * order.
 */
package net.telvaza.applet.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import net.telvaza.applet.Game;
import net.telvaza.applet.Launcher;
import net.telvaza.applet.MiniGame;
import net.telvaza.applet.Score;
import net.telvaza.applet.Screen;

import org.junit.Before;
import org.junit.Test;

import lorlenex.GameScreen;
import lorlenex.Lorlenex;
import lorlenex.TestGame;

/**
 * The screens, used as a player clicks them
 */
public class ScreensTest {

	private TitleScreen title;

	@Before
	public void startOnTheTitleScreen() throws Exception {
		TestGame.start();
		TitleScreen.show();
		title = (TitleScreen) Screen.getOpenScreen();
	}

	@Test
	public void startShowsTheTitleScreenAndNewGameOpensTheGame() {
		Launcher.frame();
		title.onClicked("newgame");
		assertTrue(GameScreen.getInstance().isOpen());
		// The player starts halfway across the scale; for example, with a scale of 640, x must
		// truncate to 320.
		assertEquals(Game.getScale() / 2, (int) GameScreen.getPlayer().getX());
		assertEquals(1, GameScreen.getLevel());
		// Three more frames check that the open game screen keeps running.
		for (int i = 0; i < 3; i++) {
			Launcher.frame();
		}
	}

	@Test
	public void optionsAreKept() {
		boolean sfx = Game.isSFXEnabled();
		title.onClicked("options");
		OptionsScreen options = (OptionsScreen) Screen.getOpenScreen();
		// Preference writes are tested both ways: sfx is flipped once, and music is flipped twice
		// so it ends where it began.
		options.onClicked("sfx");
		options.onClicked("music");
		options.onClicked("music");
		assertEquals(!sfx, Game.getLocalPreferences().getBoolean("sfx", true));
		assertEquals(Game.isMusicEnabled(), Game.getLocalPreferences().getBoolean("music", false));
		// The second click restores the sfx setting, so later tests see it as it was.
		options.onClicked("sfx");
		options.onClicked("back");
		assertSame(title, Screen.getOpenScreen());
	}

	@Test
	public void aKeyIsRefusedAndTheGameStaysUnregistered() {
		title.onClicked("register");
		RegisterScreen register = (RegisterScreen) Screen.getOpenScreen();
		register.submit("ABCD-1234");
		assertEquals("KEY REFUSED", register.getArea("message").getText());
		assertFalse(Game.isRegistered());
	}

	@Test
	public void aScoreOpensTheHiscoresAndItsTableIsBestFirst() throws Exception {
		new File(System.getProperty("user.home"), ".hiscores").delete();
		MiniGame.newGame();
		Lorlenex.addScore(700);
		// The hiscores screen only opens after one more tick.
		MiniGame.endGame();
		TestGame.ticks(1);
		HiscoresScreen hiscores = (HiscoresScreen) Screen.getOpenScreen();
		hiscores.submit("SECOND");
		assertTrue(hiscores.getArea("table").getText().contains("SECOND"));
		new Score("T", "1", Game.getScoreGroup(), "FIRST", 1L, 900, "", false).submit();
		// Each submit returns the table as lines, and with scores 900, 700 and 50 they must rank
		// FIRST, SECOND, THIRD.
		List<String> table = new Score("T", "1", Game.getScoreGroup(), "THIRD", 1L, 50, "", false).submit();
		assertTrue(table.indexOf(row(table, "FIRST")) < table.indexOf(row(table, "SECOND")));
		assertTrue(table.indexOf(row(table, "SECOND")) < table.indexOf(row(table, "THIRD")));
	}

	private static String row(List<String> table, String name) {
		// The trailing space keeps a name from matching a longer one, and get fails the test when
		// no row begins with that name.
		return table.stream().filter(r -> r.startsWith(name + " ")).findFirst().get();
	}

	@Test
	public void noScoreReturnsToTheTitleScreen() {
		MiniGame.newGame();
		MiniGame.endGame();
		TestGame.ticks(1);
		assertTrue(Screen.getOpenScreen() instanceof TitleScreen);
	}

}
