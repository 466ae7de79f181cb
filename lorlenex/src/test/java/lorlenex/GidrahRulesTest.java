/*
 * Checks how gidrahs take damage, freeze, and die in mine and bomb blasts, with bosses spared by
 * bombs. Each test starts a quiet game, so only the gidrahs spawned here are present.
 * GameplayTest's helpers spawn them and fire at them.
 */
package lorlenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import lorlenex.entities.Bomb;
import lorlenex.entities.Mine;
import lorlenex.entities.Player;
import lorlenex.features.GidrahFeature;

/**
 * The rules that gidrahs live and die by
 */
public class GidrahRulesTest {

	@Test
	public void armourTakesItsShareOfEachShot() throws Exception {
		TestGame.quietGame();
		// Minelayer brain 8 and perimeter movement 2 hit points, armour 2
		Gidrah minelayer = GameplayTest.spawnGidrah("minelayer.gidrah", 160f, 250f);
		// Two power-9 shots are needed, since armour takes part of each and the first leaves the
		// minelayer alive.
		GameplayTest.shootAt(9, minelayer.getX(), minelayer.getY());
		TestGame.ticks(12);
		assertTrue(minelayer.isActive());
		GameplayTest.shootAt(9, minelayer.getX(), minelayer.getY());
		TestGame.ticks(12);
		assertFalse(minelayer.isActive());
		assertEquals(65, Lorlenex.getScore());
	}

	@Test
	public void aFrozenGidrahStandsStillAndIsHarmlessUntilItThaws() throws Exception {
		Player player = (Player) TestGame.alivePlayer();
		Gidrah walker = GameplayTest.spawnGidrah("walker.gidrah", 100f, 100f);
		// A tick runs first so the walker is in play before everything is frozen.
		TestGame.ticks(1);
		GameScreen.freezeGidrahs();
		assertFalse(walker.isDangerous());
		// For 200 ticks, standing on the frozen walker costs no shield and the walker does not
		// move. Once the player leaves, 100 more ticks thaw it.
		player.setLocation(100f, 100f);
		TestGame.ticks(200);
		assertEquals(100f, walker.getX(), 0.001f);
		assertEquals(5, player.getShields());
		player.setLocation(250f, 250f);
		TestGame.ticks(100);
		assertTrue(walker.isDangerous());
	}

	@Test
	public void aLevelThreeMineBlastKillsGidrahsAround() throws Exception {
		TestGame.quietGame();
		new Mine(3, 100f, 100f).spawn(GameScreen.getInstance());
		Gidrah walker = GameplayTest.spawnGidrah("walker.gidrah", 140f, 100f);
		TestGame.ticks(1);
		// Freezing keeps the walker 40 units from the mine. The level-3 blast kills it between
		// tick 236 and tick 276, and that kill scores nothing.
		walker.freeze();
		TestGame.ticks(235);
		assertTrue(walker.isActive());
		TestGame.ticks(40);
		assertFalse(walker.isActive());
		assertEquals(0, Lorlenex.getScore());
	}

	@Test
	public void aBombBlastKillsGidrahsButSparesBosses() throws Exception {
		TestGame.quietGame();
		// The blast runs from (100,100) towards (200,200). The walker stands 20 units right of the
		// end point and the boss 20 below it, both frozen in place. After 100 ticks only the boss
		// remains.
		new Bomb(100f, 100f, 200f, 200f, Bomb.ULTRA_BLAST_RADIUS, Bomb.ULTRA_BLAST_DURATION).spawn(GameScreen.getInstance());
		Gidrah walker = GameplayTest.spawnGidrah("walker.gidrah", 220f, 200f);
		Gidrah boss = GameplayTest.spawnGidrah("ieiunitas.boss", 200f, 180f);
		TestGame.ticks(1);
		GameScreen.freezeGidrahs();
		TestGame.ticks(100);
		assertFalse(walker.isActive());
		assertTrue(boss.isActive());
		assertEquals(1, GidrahFeature.getNumGidrahs());
	}

}
