/*
 * Plays the game through Launcher ticks and checks its rules end to end: scoring, shields and the
 * multiplier, powerups, level phases, challenge and boss stages, the demo limit, saucers, prizes
 * and saved games. Each test starts through TestGame, which creates the display only once. Later
 * tests therefore share one running game and reset it by starting a new game.
 */
package lorlenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import com.shavenpuppy.jglib.Resources;

import net.telvaza.applet.Game;
import net.telvaza.applet.Launcher;
import net.telvaza.applet.MiniGame;
import net.telvaza.applet.PrizeFeature;
import net.telvaza.applet.Screen;
import net.telvaza.applet.screens.NagScreen;
import net.telvaza.applet.screens.TitleScreen;

import org.junit.Test;

import lorlenex.entities.EnemyBullet;
import lorlenex.entities.Player;
import lorlenex.entities.Powerup;
import lorlenex.entities.Saucer;
import lorlenex.features.BulletFeature;
import lorlenex.features.GidrahFeature;
import lorlenex.powerups.DamagePowerup;
import lorlenex.powerups.GunPowerup;

import stubs.steam.SteamClient;

/**
 * What the game does, played through the game as Launcher starts it
 */
public class GameplayTest {

	/**
	 * Fires a player's bullet of a power from 30 units below a point, at it
	 */
	static void shootAt(int power, float x, float y) {
		// The bullet starts 30 units straight below the point and is aimed up at it.
		BulletFeature.getGun(power).spawn(GameScreen.getInstance()).init(x, y - 30f, x, y);
	}

	static Gidrah spawnGidrah(String name, float x, float y) {
		// The name is a resource name, and the cast requires that resource to be a GidrahFeature.
		Gidrah gidrah = ((GidrahFeature) Resources.get(name)).spawn(GameScreen.getInstance());
		gidrah.setLocation(x, y);
		return gidrah;
	}

	@Test
	public void gidrahsSpawnAndAShotKillsOneForItsScore() throws Exception {
		TestGame.newGame();
		TestGame.ticks(2);
		assertTrue(GidrahFeature.getNumGidrahs() > 0);

		// A quiet game has no gidrahs arriving on their own, so the one spawned here is the only
		// one and the count can fall to 0.
		TestGame.quietGame();
		Gidrah walker = spawnGidrah("walker.gidrah", 160f, 250f);
		shootAt(1, 160f, 250f);
		TestGame.ticks(20);
		assertFalse(walker.isActive());
		assertEquals(0, GidrahFeature.getNumGidrahs());
		// Shooter brain 10 and random movement 0, times the multiplier of 1
		assertEquals(10, Lorlenex.getScore());
	}

	@Test
	public void aHitCostsAShieldAndTheMultiplierAndDeathEndsTheGame() throws Exception {
		Player player = (Player) TestGame.alivePlayer();
		// Raising the multiplier first lets the hit be seen to reset it to 1.
		player.incMultipler();
		// The enemy bullet starts 12 units to the right of the player and is aimed at it. A player
		// with 5 shields is left with 4.
		new EnemyBullet(player.getX() + 12f, player.getY(), player.getX(), player.getY()).spawn(GameScreen.getInstance());
		TestGame.ticks(20);
		assertEquals(4, player.getShields());
		assertEquals(1, player.getMultiplier());

		// With no shields, the next hit kills the player. The game-over area shows within 260
		// ticks, and the title screen opens within 245 more.
		player.setShields(0);
		new EnemyBullet(player.getX() + 12f, player.getY(), player.getX(), player.getY()).spawn(GameScreen.getInstance());
		TestGame.ticks(260);
		assertTrue(GameScreen.getInstance().getArea(GameScreen.GAMEOVER).isVisible());
		TestGame.ticks(245);
		assertTrue(Screen.getOpenScreen() instanceof TitleScreen);
	}

	@Test
	public void aDuePowerupSpawnsChangesWhenShotAndIsCollected() throws Exception {
		Player player = (Player) TestGame.alivePlayer();
		// The added 1000 points make a powerup due, so the scored kill below drops exactly one.
		Lorlenex.addScore(1000);
		spawnGidrah("walker.gidrah", 160f, 250f).kill(true);
		assertEquals(1, TestGame.entities(Powerup.class).size());

		// Removing the dropped powerup leaves the gun powerup as the only one to track.
		for (Powerup powerup : TestGame.entities(Powerup.class)) {
			powerup.remove();
		}
		Powerup gun = new GunPowerup();
		gun.setLocation(60f, 250f);
		gun.spawn(GameScreen.getInstance());
		// Shooting the gun powerup replaces it: the old object goes inactive and a DamagePowerup
		// becomes the first active powerup.
		shootAt(0, 60f, 250f);
		TestGame.ticks(10);
		assertFalse(gun.isActive());
		List<Powerup> powerups = TestGame.entities(Powerup.class);
		assertTrue(powerups.get(0) instanceof DamagePowerup);

		// Moving the player onto the powerup collects it, which lowers the repeat rate by 2 from
		// its default.
		player.setLocation(60f, 250f);
		TestGame.ticks(2);
		assertTrue(TestGame.entities(Powerup.class).isEmpty());
		assertEquals(Player.DEFAULT_REPEAT_RATE - 2, player.getRepeatRate());
	}

	@Test
	public void aLevelEndsOnItsTimerAndTheNextBegins() throws Exception {
		LorlenexGameState state = TestGame.newGame();
		// This is one tick short of LEVEL_DURATION, so the next tick ends the level and enters
		// PHASE_WAIT.
		state.setTick(GameScreen.LEVEL_DURATION - 1);
		TestGame.ticks(1);
		assertEquals(GameScreen.PHASE_WAIT, state.getPhase());
		// The gidrahs are killed without scoring so the wait can end. After 240 ticks, level 2 is
		// in PHASE_PLAY.
		TestGame.killGidrahs();
		TestGame.ticks(240);
		assertEquals(2, GameScreen.getLevel());
		assertEquals(GameScreen.PHASE_PLAY, state.getPhase());
	}

	@Test
	public void anAssaultLevelSendsItsGidrahsAtOnce() throws Exception {
		LorlenexGameState state = TestGame.newGame();
		// Setting level 5 makes this an assault level, and a single tick brings at least 20
		// gidrahs.
		state.setLevel(5);
		TestGame.ticks(1);
		assertTrue(GidrahFeature.getNumGidrahs() >= 20);
	}

	@Test
	public void aChallengeStageSendsSaucers() throws Exception {
		LorlenexGameState state = TestGame.newGame();
		// Ending level 7 waits for the challenge, and 420 ticks after the gidrahs are cleared,
		// saucers are being sent.
		state.setLevel(7);
		state.setTick(GameScreen.LEVEL_DURATION - 1);
		TestGame.ticks(1);
		assertEquals(GameScreen.PHASE_WAIT_FOR_CHALLENGE, state.getPhase());
		TestGame.killGidrahs();
		TestGame.ticks(420);
		assertEquals(GameScreen.PHASE_CHALLENGE, state.getPhase());
		assertTrue(Saucer.getNumberSpawned() > 0);
	}

	@Test
	public void aBossLevelBringsItsBossWhoseDeathAwardsItsMedal() throws Exception {
		LorlenexGameState state = TestGame.newGame();
		// Ending level 10 waits for the boss. One tick after the gidrahs are cleared, the boss is
		// the only gidrah, and a scored kill stores the IEIUNITAS medal with SteamClient.
		state.setLevel(10);
		state.setTick(GameScreen.LEVEL_DURATION - 1);
		TestGame.ticks(1);
		assertEquals(GameScreen.PHASE_WAIT_FOR_BOSS, state.getPhase());
		TestGame.killGidrahs();
		TestGame.ticks(1);
		assertEquals(GameScreen.PHASE_BOSS, state.getPhase());
		assertEquals(1, GidrahFeature.getNumGidrahs());
		GameScreen.getRandomGidrah().kill(true);
		assertTrue(SteamClient.getStoredAchievements().contains(Medals.IEIUNITAS));
	}

	@Test
	public void pastTheDemoLimitTheDemoExpiresAndNags() throws Exception {
		LorlenexGameState state = TestGame.newGame();
		// Ending level 11 passes the demo limit. The game is over in the same tick, the demo is
		// marked expired, and within 500 ticks the nag screen is open.
		state.setLevel(11);
		state.setTick(GameScreen.LEVEL_DURATION - 1);
		TestGame.ticks(1);
		assertEquals(GameScreen.PHASE_GAMEOVER, state.getPhase());
		assertTrue(Game.isDemoExpired());
		TestGame.ticks(500);
		assertTrue(Screen.getOpenScreen() instanceof NagScreen);
	}

	@Test
	public void aShotSaucerDropsAPowerup() throws Exception {
		TestGame.quietGame();
		Saucer saucer = new Saucer();
		saucer.spawn(GameScreen.getInstance());
		// The saucer moves for 40 ticks first. The shot then aims where the saucer will be 3 ticks
		// later: its position plus three times its velocity.
		TestGame.ticks(40);
		shootAt(0, saucer.getX() + 3f * saucer.getVX(), saucer.getY() + 3f * saucer.getVY());
		TestGame.ticks(10);
		assertFalse(saucer.isActive());
		assertEquals(1, TestGame.entities(Powerup.class).size());
	}

	@Test
	public void aPrizeIsRedeemedOnce() throws Exception {
		// The prize is set after start but before newGame, which redeems it. Shields are then 10
		// instead of 5 and the prize is cleared, so the next new game is back to 5.
		TestGame.start();
		MiniGame.setPrize((PrizeFeature) Resources.get("shields.prize"));
		TestGame.newGame();
		assertEquals(10, GameScreen.getPlayer().getShields());
		assertNull(MiniGame.getPrize());
		TestGame.newGame();
		assertEquals(5, GameScreen.getPlayer().getShields());
	}

	@Test
	public void aSavedGameResumesWithItsScoreAndLevel() throws Exception {
		LorlenexGameState state = TestGame.newGame();
		// Score and level are changed and then saved. The player is then killed and the title
		// screen shown, so resume must restore the saved values rather than keep the running game.
		TestGame.ticks(100);
		Lorlenex.addScore(1234);
		state.setLevel(3);
		MiniGame.saveGame();
		GameScreen.getPlayer().kill();
		TitleScreen.show();

		MiniGame.resumeGame();
		assertTrue(GameScreen.getInstance().isOpen());
		assertEquals(1234, Lorlenex.getScore());
		assertEquals(3, GameScreen.getLevel());
		assertTrue(GameScreen.getPlayer().isActive());
		assertTrue(GidrahFeature.getNumGidrahs() > 0);
		TestGame.ticks(10);
		// Renders one frame of the resumed game as well as ticking it.
		Launcher.frame();
	}

}
