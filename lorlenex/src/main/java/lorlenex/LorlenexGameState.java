/*
 * Holds the serializable state of one game (score, level, phase, tick counters, player and entity
 * list) and advances it one tick at a time. The per-tick method is a phase state machine. The play
 * phase spawns bots and saucers; when the level timer runs out it moves to the wait, boss or
 * challenge phase. The boss and challenge phases end by returning to the wait phase, which
 * advances the level. A new game starts through init, while a loaded save goes through reinit,
 * which respawns the deserialized entities. Saucer challenge counters live in static Saucer state,
 * so custom serialization writes and restores them next to the fields.
 */
package lorlenex;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import net.telvaza.applet.Game;
import net.telvaza.applet.GameState;
import net.telvaza.applet.MiniGame;
import net.telvaza.applet.PrizeFeature;
import net.telvaza.applet.effects.LabelEffect;
import net.telvaza.steam.Steam;

import org.lwjgl.util.ReadableColor;

import lorlenex.entities.EnemyBullet;
import lorlenex.entities.Player;
import lorlenex.entities.Saucer;
import lorlenex.features.GidrahFeature;

/**
 * Current game state
 *
 */
public class LorlenexGameState extends GameState {

	/**
	 * Saved games are read back with this value, so changing it makes existing saves unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/** Maximum level in applet */
	private static final int APPLET_MAX_LEVEL = 1;

	/** Offset of the last gidrah returned by getRandomGidrah() */
	private static int randomGidrahOffset;

	/**
	 * Never negative, because addScore clamps at zero.
	 */
	private int score;
	/**
	 * Score at which isPowerupDue next returns true; it is raised each time it fires.
	 */
	private int powerupScore;
	/**
	 * Base gap between powerup thresholds; init also uses it as the first threshold.
	 */
	private int POWERUP_SCORE = 1000;
	/**
	 * Amount, times the multiplier, by which powerupDelay grows after each powerup.
	 */
	private int POWERUP_DELAY_RATE = 100;
	/**
	 * Extra gap added to each later threshold; it starts at zero, so the first two powerups are
	 * exactly one base step apart.
	 */
	private int powerupDelay;

	/** ArrayList of entities */
	private final ArrayList<Entity> entities = new ArrayList<>();

	/** Current tick and level */
	private int tick, totalTicks, saucerTick, level, phase, waitTick;

	/** The player */
	private Player player;

	/** Next bot */
	private int nextBot;

	/** Whether we're using the mouse */
	boolean usingMouse;

	/**
	 * Smartbomb uses counted this game; the medal is awarded when it reaches exactly 10.
	 */
	private int smartbombs;

	/**
	 * Initialise ready for a new game
	 */
	public void init() {

		// Hands this state to the screen before anything below is spawned into it.
		GameScreen.beginGame(this);

		// With no delay yet, the first powerup becomes due at a score of 1000.
		this.powerupScore = this.POWERUP_SCORE;
		this.powerupDelay = 0;

		// Init the tick etc
		this.setTick(0);
		this.setLevel(1);
		this.setPhase(GameScreen.PHASE_PLAY);

		// Entities and the static gidrah and bullet counters are reset together, so counts from a
		// previous game cannot carry into the new one.
		this.entities.clear();
		GidrahFeature.resetNumGidrahs();
		EnemyBullet.reset();

		this.player = new Player();
		this.player.spawn(GameScreen.getInstance());

		GameScreen.initBackground();

		doInitMessages("PREPARE TO DIE", "Hit ESC to save game and quit");

		// A pending prize is redeemed once and then cleared, so the next new game does not redeem
		// it again.
		PrizeFeature prize = MiniGame.getPrize();
		if (prize != null) {
			prize.redeem();
			MiniGame.setPrize(null);
		}
	}

	/**
	 * Shows a big label at the screen centre and a smaller hint 40 units lower in y, with the hint
	 * appearing 30 ticks later.
	 */
	private void doInitMessages(String big, String small) {
		LabelEffect newLevelEffect = new LabelEffect(net.telvaza.applet.Res.getBigFont(), big, ReadableColor.WHITE, ReadableColor.RED, 40, 160);
		newLevelEffect.setLocation(Game.getScale() / 2, Game.getScale() / 2);
		newLevelEffect.setVisible(true);
		newLevelEffect.spawn(GameScreen.getInstance());

		LabelEffect hintEffect = new LabelEffect(net.telvaza.applet.Res.getSmallFont(), small, ReadableColor.WHITE, ReadableColor.RED, 40, 160);
		hintEffect.setDelay(30);
		hintEffect.setLocation(Game.getScale() / 2, (Game.getScale() / 2) - 40);
		hintEffect.setVisible(true);
		hintEffect.spawn(GameScreen.getInstance());
	}

	/**
	 * Reinitialise from a saved game
	 */
	public void reinit() {

		// Unlike init, nothing is reset here: level, phase, ticks and entities come from
		// deserialization, and each entity is only respawned into the screen.
		GameScreen.beginGame(this);

		doInitMessages("RESUMING GAME", "Hit ESC to save game and quit");

		for (Entity entity : this.entities) {
			entity.respawn(GameScreen.getInstance());
		}

		GameScreen.initBackground();

		// A save whose player is missing or inactive ends the game at once instead of resuming.
		if ((this.player == null) || !this.player.isActive()) {
			// Player was dead
			MiniGame.endGame();
		}
	}

	/**
	 * Called every tick
	 */
	void tick() {

		// Several cases fall through on purpose, so a phase change acts in the same tick:
		// wait-for-boss into boss, and wait-for-challenge through challenge-begin and challenge to
		// challenge-end. Only play and the final tick of the wait phase break out to the shared
		// logic after the switch; every other path returns.
		switch (this.getPhase()) {

			// waitTick only advances once no gidrahs remain, so the wait timer starts after the
			// last enemy dies.
			case GameScreen.PHASE_WAIT:
				// Waiting for all enemies to die before going to next level
				if (GidrahFeature.getNumGidrahs() > 0) {
					return;
				}
				// Because waitTick is incremented below, this block runs exactly once per wait
				// phase, on its first enemy-free tick, and advances the level.
				if (this.waitTick == 0) {
					// Newlevel!
					this.setLevel(this.getLevel() + 1);
					// Only unregistered games record the best level.
					this.maybeSetBestLevel();
					LabelEffect newLevelEffect = new LabelEffect(net.telvaza.applet.Res.getBigFont(), GameScreen.isAssaultLevel() ? "ASSAULT LEVEL" : "LEVEL " + GameScreen.getLevel(),
							ReadableColor.WHITE, ReadableColor.BLUE, 180, 60);
					newLevelEffect.setLocation(Game.getScale() / 2, (Game.getScale() / 2) + 40);
					newLevelEffect.setVisible(true);
					newLevelEffect.setSound(Res.getBreatherBuffer());
					newLevelEffect.spawn(GameScreen.getInstance());

					// Progress bar
					if (this.getLevel() < GameScreen.getInstance().progressDisplay.getTotalBars()) {
						GameScreen.getInstance().setVisible(GameScreen.PROGRESS, true);
						GameScreen.getInstance().getArea(GameScreen.PROGRESS).setAlpha(192);
						GameScreen.getInstance().progressInstance = GameScreen.getInstance().progressDisplay.spawn(GameScreen.getInstance());
						GameScreen.getInstance().progressInstance.setUsed(this.getLevel() - 1);
						GameScreen.getInstance().progressInstance.setAlpha(192);
						GameScreen.getInstance().onResized();
					}

					// Increase multiplier
					this.player.incMultipler();
					this.player.updateAccumulatedMultiplier();
					if (this.player.getMultiplier() > 1) {
						// Display a message about the new multiplier
						LabelEffect multiplierEffect = new LabelEffect(net.telvaza.applet.Res.getSmallFont(), "x" + this.player.getMultiplier() + " MULTIPLIER ACTIVE",
								ReadableColor.WHITE, ReadableColor.BLUE, 180, 60);
						multiplierEffect.setLocation(Game.getScale() / 2, (Game.getScale() / 2) + 20);
						multiplierEffect.setVisible(true);
						multiplierEffect.setDelay(120);
						multiplierEffect.setSound(Res.getBonusIncreased(this.player.getMultiplier()));
						multiplierEffect.spawn(GameScreen.getInstance());
					}

					// Show info about next boss level
					int nextBossLevel = (1 + (this.getLevel() / GameScreen.LEVELS_PER_BOSS)) * GameScreen.LEVELS_PER_BOSS;
					if ((this.getLevel() >= (nextBossLevel - 3)) || ((this.getLevel() % GameScreen.LEVELS_PER_BOSS) == 0)) {
						// Within 3 levels of a boss level?
						int levelsToBoss = nextBossLevel - this.getLevel();
						if ((levelsToBoss < 3) || (levelsToBoss == GameScreen.LEVELS_PER_BOSS)) {
							// Last 3 levels before the boss OR we've just beaten
							// a boss level
							if (this.getLevel() <= 40) {
								LabelEffect multiplierEffect = new LabelEffect(net.telvaza.applet.Res.getSmallFont(), levelsToBoss == GameScreen.LEVELS_PER_BOSS ? GameScreen.BOSS_NAMES[(this.getLevel() / GameScreen.LEVELS_PER_BOSS) - 1] + " AWAITS" : levelsToBoss + " LEVEL" + (levelsToBoss == 1 ? "" : "S") + " UNTIL " + GameScreen.BOSS_NAMES[this.getLevel() / GameScreen.LEVELS_PER_BOSS], ReadableColor.WHITE,
										ReadableColor.BLUE, 180, 60);
								multiplierEffect.setLocation(Game.getScale() / 2, (Game.getScale() / 2) - 20);
								multiplierEffect.setVisible(true);
								multiplierEffect.setDelay(160);
								multiplierEffect.spawn(GameScreen.getInstance());
							}
						}
					}

					// Init level
					GameScreen.initLevel();
				}

				// Starting from 0 this takes WAIT_DURATION enemy-free ticks; starting from a
				// negative value it takes that many more.
				this.waitTick++;
				if (this.waitTick == GameScreen.WAIT_DURATION) {
					// Breaks instead of returning, so this tick also runs the play logic below.
					this.setPhase(GameScreen.PHASE_PLAY);
					break;
				}

				return;

			case GameScreen.PHASE_PLAY:
				// No need to do anything much here

				break;

			case GameScreen.PHASE_WAIT_FOR_BOSS:

				// Pre-arena phase, making sure all robots are dead
				this.totalTicks++;

				// Have all robots been destroyed?
				if (GidrahFeature.getNumGidrahs() > 0) {
					return;
				}

				String bossName;
				// The wait-for-boss phase is entered only on a level divisible by 10, so for levels 10 to
				// 40 the index runs from 0 to 3.
				if (this.getLevel() <= 40) {
					// Integer division maps level 10 to index 0 and level 40 to index 3.
					bossName = GameScreen.BOSS_NAMES[(this.getLevel() / GameScreen.LEVELS_PER_BOSS) - 1];
				} else {
					bossName = "BOSS ROBOTS";
				}

				// Warning message
				LabelEffect destroyBossEffect = new LabelEffect(net.telvaza.applet.Res.getBigFont(), "DESTROY " + bossName + "!!!",
						ReadableColor.WHITE, ReadableColor.RED, 60, 240);
				destroyBossEffect.setLocation(Game.getScale() / 2, Game.getScale() / 2);
				destroyBossEffect.setVisible(true);
				destroyBossEffect.spawn(GameScreen.getInstance());

				// Init arena
				GameScreen.initArena();
				// Bosses are created only after the arena is set up.
				GidrahFeature.createBosses();

				// Set phase, and fall through
				this.setPhase(GameScreen.PHASE_BOSS);
				// Resets the tick before falling through, so the boss fight counts from 1 starting
				// this tick.
				this.setTick(0);

			case GameScreen.PHASE_BOSS:
				// Arena
				this.totalTicks++;
				this.setTick(this.getTick() + 1);
				// At boss tick 300, an unregistered game at or past a configured nonzero maximum
				// level ends mid-fight.
				if ((this.getTick() == 300) && !Game.isRegistered() && (Game.getConfiguration().getMaxLevel() > 0) && (this.level >= Game.getConfiguration().getMaxLevel())) {
					// Check for demo expiry
					this.expireDemo();
					return;
				}
				if (GidrahFeature.getNumGidrahs() > 0) {
					return;
				}
				// Once every boss is dead, an unregistered game always ends here, including when
				// no maximum level is configured.
				if (!Game.isRegistered()) {
					// Demo over!
					this.expireDemo();
					return;
				}

				// Congratulations message
				LabelEffect congratsEffect = new LabelEffect(net.telvaza.applet.Res.getBigFont(),
						this.getLevel() == GameScreen.getInstance().progressDisplay.getTotalBars()
							? "HUMAN RACE AVENGED!"
							: "WELL DONE!", ReadableColor.WHITE, ReadableColor.YELLOW, 180, 60);
				// The text is "HUMAN RACE AVENGED!" only when the level equals the progress bar
				// total, otherwise "WELL DONE!".
				congratsEffect.setLocation(Game.getScale() / 2, (Game.getScale() / 2) + 20);
				congratsEffect.setVisible(true);
				congratsEffect.setDelay(400);
				congratsEffect.setSound(Res.getWellDoneHumanoid());
				congratsEffect.spawn(GameScreen.getInstance());

				// Set phase, just in case...
				this.setPhase(GameScreen.PHASE_WAIT);
				// A negative wait delays the next level: the wait phase counts up from -600 and only
				// starts the new level when it reaches 0, so about 600 ticks pass before the level
				// changes and 240 more before the play phase.
				this.waitTick = -600;

				return;

			// The game-over phase ends the game once the tick passes GAMEOVER_DURATION.
			case GameScreen.PHASE_GAMEOVER:
				// Waiting for the game to end
				this.setTick(this.getTick() + 1);
				if (this.getTick() > GameScreen.GAMEOVER_DURATION) {
					MiniGame.endGame();
				}

				return;

			case GameScreen.PHASE_WAIT_FOR_CHALLENGE:
				// Challenge stage
				this.totalTicks++;

				// Have all enemies been destroyed?
				if (GidrahFeature.getNumGidrahs() > 0) {
					return;
				}

				// Set mode to challenge
				this.setPhase(GameScreen.PHASE_CHALLENGE_BEGIN);
				// Resets the tick before falling through, so the challenge-begin wait counts from
				// 1.
				this.setTick(0);

				// Setup challenge
				Saucer.resetChallenge();
				// The three labels are staggered with delays of 0, 120 and 240.
				LabelEffect challengeEffect = new LabelEffect(net.telvaza.applet.Res.getBigFont(), "CHALLENGE STAGE", ReadableColor.YELLOW, ReadableColor.RED, 60, 240);
				challengeEffect.setLocation(Game.getScale() / 2, (Game.getScale() / 2) + 40);
				challengeEffect.setVisible(true);
				challengeEffect.spawn(GameScreen.getInstance());

				challengeEffect = new LabelEffect(net.telvaza.applet.Res.getSmallFont(), "SHOOT ALL SPIDROIDS", ReadableColor.YELLOW, ReadableColor.RED, 60, 240);
				challengeEffect.setLocation(Game.getScale() / 2, Game.getScale() / 2);
				challengeEffect.setVisible(true);
				challengeEffect.spawn(GameScreen.getInstance());
				challengeEffect.setDelay(120);

				challengeEffect = new LabelEffect(net.telvaza.applet.Res.getSmallFont(), "PLAYER IS SHIELDED", ReadableColor.YELLOW, ReadableColor.RED, 60, 240);
				challengeEffect.setLocation(Game.getScale() / 2, (Game.getScale() / 2) - 20);
				challengeEffect.setVisible(true);
				challengeEffect.spawn(GameScreen.getInstance());
				challengeEffect.setDelay(240);

			case GameScreen.PHASE_CHALLENGE_BEGIN:
				// Make sure message has been up
				this.setTick(this.getTick() + 1);
				// Holds the challenge start until its messages have been up for
				// CHALLENGE_BEGIN_DURATION ticks.
				if (this.getTick() < GameScreen.CHALLENGE_BEGIN_DURATION) {
					return;
				}

				this.setPhase(GameScreen.PHASE_CHALLENGE);
				// Falls through, so saucer spawning starts in this same tick.
				this.setTick(0);

			case GameScreen.PHASE_CHALLENGE:
				// Spawn challenge saucers
				this.setTick(this.getTick() + 1);
				// The challenge lasts longer as the level rises. The spawn interval shrinks with
				// the level and is 10 ticks shorter with the mouse, but it never drops below
				// MIN_CHALLENGE_SPAWN_RATE.
				if (this.getTick() < (GameScreen.CHALLENGE_DURATION + (GameScreen.CHALLENGE_DURATION_PER_LEVEL * this.getLevel()))) {
					int saucerSpawn = Math.max(GameScreen.MIN_CHALLENGE_SPAWN_RATE, GameScreen.CHALLENGE_SPAWN_RATE - (GameScreen.CHALLENGE_SPAWN_RATE_PER_LEVEL * this.getLevel()) - (this.usingMouse ? 10 : 0));
					if ((this.getTick() % saucerSpawn) == 0) {
						Saucer saucer = new Saucer();
						saucer.setChallenge(true);
						saucer.spawn(GameScreen.getInstance());
					}
					return;
				}

				// Wait for last saucer
				if (Saucer.getNumberRemoved() < Saucer.getNumberSpawned()) {
					return;
				}

				// Set mode to end
				this.setPhase(GameScreen.PHASE_CHALLENGE_END);
				this.setTick(0);

				// Show score
				LabelEffect bonusEffect = new LabelEffect(net.telvaza.applet.Res.getBigFont(), "CHALLENGE COMPLETE", ReadableColor.YELLOW, ReadableColor.RED, 60, 240);
				bonusEffect.setLocation(Game.getScale() / 2, (Game.getScale() / 2) + 40);
				bonusEffect.setVisible(true);
				bonusEffect.setSound(Res.getWellDoneHumanoid());
				bonusEffect.spawn(GameScreen.getInstance());

				// Integer percentage, truncated: 7 shot of 9 gives 700 / 9 = 77, shown as "SHOT 7
				// / 9 : 77%".
				int ratio = (100 * Saucer.getNumberShot()) / Saucer.getNumberSpawned();
				String message = ratio == 100 ? "PERFECT!" : "SHOT " + Saucer.getNumberShot() + " / " + Saucer.getNumberSpawned() + " : " + ratio + "%";
				bonusEffect = new LabelEffect(net.telvaza.applet.Res.getSmallFont(), message, ReadableColor.YELLOW, ReadableColor.RED, 60, 240);
				bonusEffect.setLocation(Game.getScale() / 2, Game.getScale() / 2);
				bonusEffect.setVisible(true);
				bonusEffect.setDelay(120);
				bonusEffect.setSound(Res.getChallengeBonus());
				bonusEffect.spawn(GameScreen.getInstance());

				// Example: when level / LEVELS_PER_CHALLENGE is 1, the rate is 200, and 77% earns
				// 77 * 200 = 15400 points.
				int rate = 100 * (1 + (this.getLevel() / GameScreen.LEVELS_PER_CHALLENGE));
				int bonus = ratio * rate;
				bonusEffect = new LabelEffect(net.telvaza.applet.Res.getSmallFont(), "BONUS " + ratio + "% x " + rate + " = " + bonus + " POINTS", ReadableColor.YELLOW,
						ReadableColor.RED, 60, 240);
				bonusEffect.setLocation(Game.getScale() / 2, (Game.getScale() / 2) - 20);
				Lorlenex.addScore(bonus);
				bonusEffect.setVisible(true);
				bonusEffect.setDelay(240);
				bonusEffect.setSound(Res.getBombDetonated());
				bonusEffect.spawn(GameScreen.getInstance());

			// Entered with the tick just reset to 0; after CHALLENGE_END_DURATION ticks it
			// switches to the wait phase with waitTick 0, so the next level follows.
			case GameScreen.PHASE_CHALLENGE_END:
				// Challenge stage is over, pause and return to normal
				this.setTick(this.getTick() + 1);
				if (this.getTick() < GameScreen.CHALLENGE_END_DURATION) {
					return;
				}
				this.setPhase(GameScreen.PHASE_WAIT);
				this.waitTick = 0;

				return;

			default:
				return;
		}

		// Shared play logic, reached only from play or the last tick of a wait.
		this.setTick(this.getTick() + 1);

		// Handle progress bar
		if ((this.getTick() < 96) && GameScreen.getInstance().getArea(GameScreen.PROGRESS).isVisible()) {
			GameScreen.getInstance().getArea(GameScreen.PROGRESS).setAlpha(192 - (this.getTick() * 2));
			if (GameScreen.getInstance().progressInstance != null) {
				GameScreen.getInstance().progressInstance.setAlpha(192 - (this.getTick() * 2));
			}
		} else if ((this.getTick() == 96) && GameScreen.getInstance().getArea(GameScreen.PROGRESS).isVisible()) {
			GameScreen.getInstance().setVisible(GameScreen.PROGRESS, false);
			if (GameScreen.getInstance().progressInstance != null) {
				GameScreen.getInstance().progressInstance.cleanup();
				GameScreen.getInstance().progressInstance = null;
			}
		}

		this.totalTicks++;

		// For the first 274 ticks of an assault level, the bots are topped up to a minimum, raised
		// by half with the mouse. The second argument is the shortfall, which is zero or negative
		// once enough gidrahs exist.
		if (GameScreen.isAssaultLevel()) {
			// Assault level
			if (this.getTick() < 275) {
				int botsMinimum = (int) (GameScreen.BOTS_PER_ASSAULT + (GameScreen.BOTS_PER_LEVEL_IN_ASSAULT * this.getLevel()));
				if (this.usingMouse) {
					botsMinimum = (int) (botsMinimum * 1.5f);
				}
				GidrahFeature.createAssault(this.getLevel() / GameScreen.LEVELS_PER_ASSAULT / 2, botsMinimum - GidrahFeature.getNumGidrahs());
			}
		} else {
			// Spawn bots
			this.nextBot--;
			int minGidrahs = this.usingMouse ? 2 : 1;
			if ((this.nextBot <= 0) || (GidrahFeature.getNumGidrahs() < minGidrahs)) {
				// Compute a difficulty factor based on level, multiplier and
				// weapons
				int diff = (this.player.getAccumulatedMultiplier() / 4) +
					(GameScreen.getLevel() * GameScreen.BOT_SPAWN_RATE_ADJUSTER) + ((Player.DEFAULT_REPEAT_RATE - this.player.getRepeatRate()) * GameScreen.GUN_SPAWN_RATE_ADJUSTER);
				if (this.player.isBouncy()) {
					diff += 2;
				}
				if (this.player.isThreeWay()) {
					diff += 2;
				}
				if ((GameScreen.getLevel() > 1) && this.usingMouse) {
					diff = (int) (diff * 1.25f);
				}

				int minRate = this.usingMouse ? 22 : GameScreen.MIN_BOT_SPAWN_RATE;

				this.nextBot = Math.max(minRate, GameScreen.INITIAL_BOT_SPAWN_RATE - diff);

				GidrahFeature.createGidrah();
			}
		}

		// Spawn saucers
		if (this.getLevel() >= 3) {
			this.saucerTick++;

			int saucerSpawn = Math.max(GameScreen.MIN_SAUCER_SPAWN_RATE, GameScreen.INITIAL_SAUCER_SPAWN_RATE - (GameScreen.SAUCER_SPAWN_RATE_ADJUSTER * this.getLevel()));
			if (this.saucerTick > saucerSpawn) {
				this.saucerTick = 0;
				Saucer saucer = new Saucer();
				saucer.spawn(GameScreen.getInstance());
			}
		}

		// Check for end of level
		int ld = GameScreen.isAssaultLevel() ? GameScreen.LEVEL_DURATION / 4 : GameScreen.LEVEL_DURATION;
		// The level ends when the tick reaches the level duration, a quarter of it on assault
		// levels. Demo expiry is checked first, with a strict greater-than against the maximum,
		// and boss levels take priority over challenges, so a level divisible by both is a boss
		// level.
		if (this.getTick() == ld) {
			// Check for demo expiry
			if (!Game.isRegistered() && (Game.getConfiguration().getMaxLevel() > 0) && (this.level > Game.getConfiguration().getMaxLevel())) {
				this.expireDemo();
			} else if ((GameScreen.getLevel() % GameScreen.LEVELS_PER_BOSS) == 0) {
				// Boss level!
				this.setPhase(GameScreen.PHASE_WAIT_FOR_BOSS);
			} else if ((GameScreen.getLevel() % GameScreen.LEVELS_PER_CHALLENGE) == 0) {
				// Challenge stage!
				this.setPhase(GameScreen.PHASE_WAIT_FOR_CHALLENGE);
			} else {
				// Just continue
				this.setPhase(GameScreen.PHASE_WAIT);
				this.waitTick = 0;
			}
		}
	}

	/**
	 * Expire the demo
	 */
	private void expireDemo() {
		// THE END!
		this.player.kill();
		// Kills the player, shows the expiry label and switches to game over.
		LabelEffect nagEffect = new LabelEffect(net.telvaza.applet.Res.getBigFont(), "): ): DEMO EXPIRED :( :(", ReadableColor.YELLOW, ReadableColor.RED, 160, 240);
		nagEffect.setLocation(Game.getScale() / 2, Game.getScale() / 2);
		nagEffect.setVisible(true);
		nagEffect.spawn(GameScreen.getInstance());

		// This flags up the nag screen when the user quits the demo
		Game.getLocalPreferences().putBoolean("showregister", true);
		// The game-over phase ends the game after GAMEOVER_DURATION ticks.
		this.phase = GameScreen.PHASE_GAMEOVER;
		// Restarts the tick, so GAMEOVER_DURATION is counted from expiry.
		this.tick = 0;
	}

	/**
	 * Tick all ents
	 */
	void tickAllEntities() {
		// Checks each unordered pair of entities once, notifying both sides, with the outer entity
		// first. Inactive entities found along the way are removed in place.
		int i = 0;
		while (i < this.entities.size()) {
			Entity src = this.entities.get(i);
			if (!src.isActive()) {
				// The index is not advanced after a removal, because the next element shifts into
				// this slot.
				this.entities.remove(i);
				continue;
			}

			int j = i + 1;
			// Stops pairing once a collision deactivates the outer entity; it is removed on a
			// later pass.
			while ((j < this.entities.size()) && src.isActive()) {
				Entity dest = this.entities.get(j);
				if (!dest.isActive()) {
					this.entities.remove(j);
					continue;
				}

				if (src.canCollide() && dest.canCollide() && src.isTouching(dest)) {
					src.onCollision(dest);
					dest.onCollision(src);
				}
				j++;
			}
			i++;
		}
	}

	/**
	 * The roaming preference key includes the installation, and the stored value only ever grows.
	 */
	private void maybeSetBestLevel() {
		if (!Game.isRegistered()) {
			Game.getRoamingPreferences().putInt("bestlevel" + Game.getInstallation(), Math.max(this.getBestLevel(), this.getLevel()));
		}
	}

	private int getBestLevel() {
		// Returns 0 when no best level has been stored.
		return Game.getRoamingPreferences().getInt("bestlevel" + Game.getInstallation(), 0);
	}

	/**
	 * Set the level
	 */
	void setLevel(int level) {
		this.level = level;
	}

	/**
	 * @return the level
	 */
	public int getLevel() {
		return this.level;
	}

	/**
	 * Set the tick
	 */
	void setTick(int tick) {
		this.tick = tick;
	}

	/**
	 * Add an entity
	 */
	void addEntity(Entity entity) {
		this.entities.add(entity);
	}

	/**
	 * Increment the level
	 */
	void incLevel() {
		this.level++;
	}

	/**
	 * @return the tick
	 */
	int getTick() {
		return this.tick;
	}

	/**
	 * Set the phase
	 */
	void setPhase(int phase) {
		this.phase = phase;
	}

	/**
	 * @return the phase
	 */
	int getPhase() {
		return this.phase;
	}

	/**
	 * @return the player
	 */
	Player getPlayer() {
		return this.player;
	}

	/**
	 * @return the totalTicks
	 */
	int getTotalTicks() {
		return this.totalTicks;
	}

	/**
	 * Reset the total ticks
	 */
	void resetTotalTicks() {
		this.totalTicks = 0;
	}

	/**
	 * Freeze all enemies
	 */
	public void freezeGidrahs() {
		int n = this.entities.size();
		for (int i = 0; i < n; i++) {
			Entity entity = this.entities.get(i);
			if (entity instanceof Gidrah) {
				((Gidrah) entity).freeze();
			}
		}
	}

	/**
	 * @return number of enemies
	 */
	public int getNumGidrahs() {
		// Counts only active gidrahs in this list. It is separate from the static counter in
		// GidrahFeature that tick() uses.
		int n = this.entities.size();
		int count = 0;
		for (int i = 0; i < n; i++) {
			Entity entity = this.entities.get(i);
			if (entity.isActive() && (entity instanceof Gidrah)) {
				count++;
			}
		}

		return count;
	}

	/**
	 * Briefly freeze all enemies
	 */
	public void shortFreezeGidrahs() {
		int n = this.entities.size();
		for (int i = 0; i < n; i++) {
			Entity entity = this.entities.get(i);
			if (entity instanceof Gidrah) {
				((Gidrah) entity).shortFreeze();
			}
		}
	}

	/**
	 * @return a semi-random gidrah
	 */
	public Gidrah getRandomGidrah() {
		// Round-robin scan that starts just after the last returned index and wraps around up to
		// and including it. The offset is static, so it is shared across instances. Example: with
		// gidrahs at 2 and 5 and an offset of 2, this returns 5; the next call finds nothing after
		// 5 and wraps to return 2. The min guard handles a list that has shrunk below the offset,
		// in which case only the wrap loop runs. Returns null when there are no gidrahs.
		int n = this.entities.size();
		for (int i = Math.min(randomGidrahOffset + 1, n); i < n; i++) {
			Entity entity = this.entities.get(i);
			if (entity instanceof Gidrah) {
				randomGidrahOffset = i;
				return (Gidrah) entity;
			}
		}
		for (int i = 0; (i < n) && (i <= randomGidrahOffset); i++) {
			Entity entity = this.entities.get(i);
			if (entity instanceof Gidrah) {
				randomGidrahOffset = i;
				return (Gidrah) entity;
			}
		}

		return null;
	}

	/**
	 * @return the score
	 */
	public int getScore() {
		return this.score;
	}

	/**
	 * Add score
	 */
	public void addScore(int delta) {
		// Example: a score of 50 with a delta of -80 becomes 0, not -30.
		this.score = Math.max(0, this.score + delta);
	}

	/**
	 * Set whether we're using the mouse
	 */
	public void setUsingMouse(boolean usingMouse) {
		this.usingMouse = usingMouse;
	}

	/**
	 * @return true if a powerup is due, don't call more than once per frame!
	 */
	public boolean isPowerupDue() {
		// Example with a multiplier of 1: at a score of at least 1000 the threshold becomes 2000
		// and the delay 100; the next threshold is 2000 + 1000 + 100 = 3100, then 4300. Only one
		// powerup is reported per call, even if the score passed several thresholds.
		if (this.score >= this.powerupScore) {
			this.powerupScore += this.POWERUP_SCORE + (this.powerupDelay * GameScreen.getPlayer().getMultiplier());
			this.powerupDelay += this.POWERUP_DELAY_RATE * GameScreen.getPlayer().getMultiplier();
			return true;
		}

		return false;
	}

	/**
	 * The saucer counters are static, so default serialization skips them; they are appended after
	 * the fields, and readObject must read them in the same order.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.defaultWriteObject();
		stream.writeInt(Saucer.getNumberSpawned());
		stream.writeInt(Saucer.getNumberShot());
		stream.writeInt(Saucer.getNumberRemoved());
	}

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		stream.defaultReadObject();
		int saucersSpawned = stream.readInt();
		int saucersShot = stream.readInt();
		int saucersRemoved = stream.readInt();
		// Restores the static counters, so a challenge in progress resumes with its counts intact.
		Saucer.reinit(saucersSpawned, saucersShot, saucersRemoved);
	}

	public void onSmartbombUsed() {
		this.smartbombs++;
		// Equality rather than greater-than means the medal is awarded once, on the tenth use.
		if (this.smartbombs == 10) {
			awardMedal(Medals.SMARTBOMBTASTIC);
		}
	}

	public void awardMedal(String medal) {
		// Does nothing unless Steam is in use, created and running; storeStats makes the
		// achievement persist.
		if (Game.isUsingSteam()) {
			if (Steam.isCreated() && Steam.isSteamRunning()) {
				Steam.getUserStats().setAchievement(medal);
				Steam.getUserStats().storeStats();
			}
		}
	}
}
