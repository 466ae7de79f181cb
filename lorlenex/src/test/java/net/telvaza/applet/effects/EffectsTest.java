/*
 * Each test starts a quiet game, spawns one effect on the GameScreen and advances ticks in steps,
 * checking the effect's state at each boundary.
 */
package net.telvaza.applet.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.telvaza.applet.Res;

import org.junit.Test;
import org.lwjgl.util.ReadableColor;

import lorlenex.GameScreen;
import lorlenex.TestGame;

/**
 * The rules of the effects' lives
 */
public class EffectsTest {

	@Test
	public void aBlastGrowsThenFadesAndEnds() throws Exception {
		TestGame.quietGame();
		// The assertions below tie its life to the 40: after 10 + 20 + 7 + 3 = 40 ticks it is
		// inactive, with its radius at the 60 passed here.
		BlastEffect blast = new BlastEffect(100f, 100f, 40, 4, 60f, 20f, null);
		blast.spawn(GameScreen.getInstance());
		TestGame.ticks(10);
		float early = blast.getRadius();
		TestGame.ticks(20);
		assertTrue(blast.getRadius() > early);
		assertFalse(blast.isFading());
		TestGame.ticks(7);
		assertTrue(blast.isFading());
		assertTrue(blast.isActive());
		TestGame.ticks(3);
		assertEquals(60f, blast.getRadius(), 0.001f);
		assertFalse(blast.isActive());
	}

	@Test
	public void aDelayedLabelLivesItsDurationFromWhenItAppears() throws Exception {
		TestGame.quietGame();
		LabelEffect label = new LabelEffect(Res.getSmallFont(), "LABEL", ReadableColor.WHITE, ReadableColor.RED, 40, 20);
		label.setVisible(true);
		label.spawn(GameScreen.getInstance());
		// The delay is set after spawning, and the label is still active after 159 ticks but gone
		// after 160, so its life counts from the end of the 100-tick delay.
		label.setDelay(100);
		TestGame.ticks(159);
		assertTrue(label.isActive());
		TestGame.ticks(1);
		assertFalse(label.isActive());
	}

}
