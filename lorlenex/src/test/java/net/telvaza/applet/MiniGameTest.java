/*
 * Each test first starts a game through TestGame, then drives it with static MiniGame and Lorlenex
 * calls and checks the shared static state they leave behind: the saved-game flag, the GameScreen
 * tick counter, whether a tickable's remove ran, and the gain of a spoken sound.
 */
package net.telvaza.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.shavenpuppy.jglib.Resources;
import com.shavenpuppy.jglib.openal.ALBuffer;
import com.shavenpuppy.jglib.sound.SoundEffect;

import net.telvaza.applet.screens.TitleScreen;

import org.junit.Test;

import lorlenex.GameScreen;
import lorlenex.Lorlenex;
import lorlenex.TestGame;

/**
 * Games saved at exit, paused games, what a screen drops, and speech
 */
public class MiniGameTest {

	@Test
	public void closingTheWindowDuringAGameSavesIt() throws Exception {
		TestGame.newGame();
		MiniGame.exit();
		assertTrue(MiniGame.hasSavedGame());

		// Resuming the saved game and then going back to the title before exit must leave no save
		// behind, so exiting from outside a game is expected not to save.
		TitleScreen.show();
		MiniGame.resumeGame();
		TitleScreen.show();
		MiniGame.exit();
		assertFalse(MiniGame.hasSavedGame());
	}

	@Test
	public void pauseStopsTheLevelTimer() throws Exception {
		TestGame.newGame();
		TestGame.ticks(5);
		int tick = GameScreen.getTick();
		// If the tick read above is t, twenty paused ticks must leave it at t, and one tick after
		// unpausing must make it exactly t + 1.
		MiniGame.togglePause();
		TestGame.ticks(20);
		assertEquals(tick, GameScreen.getTick());
		MiniGame.togglePause();
		TestGame.ticks(1);
		assertEquals(tick + 1, GameScreen.getTick());
	}

	@Test
	public void aTickableThatFinishesIsRemovedAsItIsDropped() throws Exception {
		TestGame.newGame();
		// A one-element array lets the anonymous class set a flag, since a captured local must be
		// effectively final.
		boolean[] removed = new boolean[1];
		// This object is inactive from the start, so the first tick that drops it must also call
		// its remove.
		GameScreen.getInstance().addTickable(new TickableObject() {
			@Override
			public boolean isActive() {
				return false;
			}

			@Override
			public void remove() {
				removed[0] = true;
			}
		});
		TestGame.ticks(1);
		assertTrue(removed[0]);
	}

	@Test
	public void speechPlaysAtTheSoundEffectsVolumeAndNotWhileTheyAreOff() throws Exception {
		TestGame.start();
		ALBuffer buffer = (ALBuffer) Resources.get("wellDoneHumanoid.buffer");
		SoundEffect sound = Lorlenex.speak(buffer);
		assertEquals(buffer.getGain() * Game.getSFXVolume(), sound.getGain(), 0.001f);
		// A volume below 1 makes the gain check above meaningful, because at 1 an unscaled gain
		// would pass it too.
		assertTrue(Game.getSFXVolume() < 1f);

		Game.setSFXEnabled(false);
		try {
			assertNull(Lorlenex.speak(buffer));
		} finally {
			Game.setSFXEnabled(true);
		}
	}

}
