/*
 * Models the player's ship as a phase machine (spawning, alive, dead) that doTick advances each
 * tick, after first counting down invulnerability. While spawning or alive, doAliveTick reads the
 * movement and shoot bindings and the mouse, moves within the play area, and fires through fire
 * and fire0 into the BulletFeature guns. Every damaging collision handler funnels into damage,
 * which clears the weapon upgrades and the multiplier and calls kill once shields drop below zero.
 * The crosshair, shield sprite and looping sound are allocated in doSpawn and setInvulnerability
 * and released by invulnerability expiry, kill or doRemove. The weapon setters call checkGuns to
 * award medals.
 */
package lorlenex.entities;

import com.shavenpuppy.jglib.sound.SoundEffect;
import com.shavenpuppy.jglib.sprites.Sprite;

import net.telvaza.applet.Binding;
import net.telvaza.applet.Game;
import net.telvaza.applet.MiniGame;
import net.telvaza.applet.effects.Emitter;
import net.telvaza.applet.effects.LabelEffect;
import net.telvaza.applet.effects.StrobeEffect;

import org.lwjgl.input.Mouse;
import org.lwjgl.util.ReadableColor;
import org.lwjgl.util.ReadablePoint;

import lorlenex.Entity;
import lorlenex.GameScreen;
import lorlenex.Gidrah;
import lorlenex.Lorlenex;
import lorlenex.Medals;
import lorlenex.Res;
import lorlenex.features.BulletFeature;

/**
 * The player's ship
 */
public class Player extends Entity {

	/** Serialization version */
	private static final long serialVersionUID = 1L;

	/** Phases of activity */
	int phase;
	/**
	 * doTick runs the spawning handler and then falls through into the alive handler, so a
	 * spawning ship can already move and shoot; canCollide is true only in PHASE_ALIVE.
	 */
	static final int PHASE_SPAWNING = 0;
	static final int PHASE_ALIVE = 1;
	static final int PHASE_DEAD = 2;

	/** Default hit radius */
	private static final float DEFAULT_RADIUS = 8f;

	/** Shield radius */
	private static final float SHIELD_RADIUS = 18f;

	/** Ticker */
	int tick;

	/** The shields */
	int shields = 5;

	/** Facing direction: 1 for right, -1 for left */
	int facing = 1;

	/** Ticks until the next bullet may be fired */
	int bulletTick = 0;

	/** Accumulated multiplier */
	private int accumulatedMultiplier;

	/** Invulnerability time */
	private int invulnerability;

	/** Invulnerability duration */
	private static final int INVULNERABILITY_TIME = 900;

	/** Invulnerability shield */
	private Sprite shieldSprite;

	/** Invulnerability sound */
	private transient SoundEffect invulnerabilitySound;

	/** Three way bullets */
	private boolean threeWay;

	/** Bouncy bullets */
	private boolean bouncy;

	/** The default repeat rate */
	public final static int DEFAULT_REPEAT_RATE = 12;

	/** The maximum repeat rate */
	public final static int MAX_REPEAT_RATE = 30;

	/** The minimum repeat rate */
	public final static int MIN_REPEAT_RATE = 4;

	/** Starting repeat rate for bullets */
	private int repeatRate = DEFAULT_REPEAT_RATE;

	/** Starting bullet power */
	private int bulletPower = 1;

	/** Bonus */
	int bonus = 1000;

	/** Multiplier */
	private int multiplier = 1;

	/** Damaged during bonus */
	private boolean wasDamaged = false;

	/** The default mega bonus */
	public final static int DEFAULT_MEGABONUS = 1000;

	/** Mega bonus */
	int megaBonus = DEFAULT_MEGABONUS;

	/** Maximum mega bonus */
	public final static int MAX_MEGABONUS = 25000;

	/** Mega bonus adder */
	public final static int MEGABONUS_ADDER = 1000;

	/** Bonus adder */
	public final static int BONUS_ADDER = 100;

	/** Speed */
	private static final int SPEED = 2;

	/** Crosshair sprite */
	private Sprite crosshair;

	/** Durations of the phases, in ticks */
	static final int SPAWN_DURATION = 60;
	static final int EXIT_DURATION = 120;
	/**
	 * doDeadTick removes the ship and ends the game once tick exceeds this, which is on the 241st
	 * tick after death.
	 */
	static final int DEAD_DURATION = 240;

	/** Immunity ticks remaining after taking damage */
	int immune;

	/** Immunity duration after taking damage */
	static final int IMMUNE_TIME = 8;

	/** @see lorlenex.Entity#doSpawn() */
	protected void doSpawn() {
		// Both axes use Game.getScale(), so the ship starts at the centre of the play area; a
		// scale of 480 would put it at (240, 240).
		x = Game.getScale() / 2;
		y = Game.getScale() / 2;
		visible = true;
		phase = PHASE_SPAWNING;
		tick = 0;
		sprite.setAppearance(Res.getPlayerAppearance());
		facing = 1;
		// Animation stays paused until doAliveTick sees a nonzero velocity.
		sprite.setPaused(true);
		sprite.setLocation((int) x, (int) y, 0f);

		// The crosshair is allocated on every spawn; doRemove and kill both release it and null
		// the field, so whichever runs second skips it.
		crosshair = GameScreen.getInstance().allocateSprite(this);
		crosshair.setLayer(4);
		crosshair.setAppearance(Res.getCrosshair());
	}

	/** @see lorlenex.Entity#doRespawn() */
	protected void doRespawn() {
		// A respawn grants 120 ticks of damage immunity, which also drives the flashing in
		// doAliveTick. The sound field is transient, so it is allocated again here if
		// invulnerability is still running.
		immune = IMMUNE_TIME * 15;
		if (isInvulnerable()) {
			invulnerabilitySound = Game.allocateSound(Res.getInvulnerabilitySound());
		}
	}

	/** @see lorlenex.Entity#doRemove() */
	@Override
	protected void doRemove() {
		if (shieldSprite != null) {
			shieldSprite.deallocate();
			shieldSprite = null;
		}
		if (invulnerabilitySound != null) {
			invulnerabilitySound.stop(Game.class);
			invulnerabilitySound = null;
		}
		if (crosshair != null) {
			crosshair.deallocate();
			crosshair = null;
		}
	}

	/** @see lorlenex.Entity#doTick() */
	@Override
	protected void doTick() {
		// In the last 120 ticks the shield blinks and the sound mutes in runs of four ticks,
		// following bit value 4 of the counter: 119 to 116 hidden, 115 to 112 shown.
		if (invulnerability > 0) {
			invulnerability--;
			if (invulnerability == 0) {
				shieldSprite.deallocate();
				shieldSprite = null;
				invulnerabilitySound.stop(Game.class);
				invulnerabilitySound = null;
			} else if (invulnerability < 8 * 15) {
				if (shieldSprite != null) {
					shieldSprite.setVisible((invulnerability & (4)) == 0);
				}
				if (invulnerabilitySound != null) {
					invulnerabilitySound.setGain((invulnerability & (4)) == 0 ? Game.getSFXVolume() * Res.getInvulnerabilitySound().getGain() : 0f, Game.class);
				}
			}
		}

		// Nothing is handled when phase holds any other value.
		switch (phase) {
			case PHASE_SPAWNING:
				doSpawnTick();

				// Explicit fall through

			case PHASE_ALIVE:
				doAliveTick();
				break;

			case PHASE_DEAD:
				doDeadTick();
				break;

		}
	}

	/** @see lorlenex.Entity#update() */
	@Override
	public void update() {
		// super.update places the main sprite; the shield then follows the ship using the same
		// screen sprite offset that is applied to the crosshair.
		super.update();
		if (shieldSprite != null) {
			ReadablePoint spriteOffset = GameScreen.getSpriteOffset();
			shieldSprite.setLocation((int) getX() + spriteOffset.getX(), (int) getY() + spriteOffset.getY(), 0f);
		}
	}

	/**
	 * Do spawning
	 */
	private void doSpawnTick() {
		// Blinks during the spawn: ticks 1–3 are visible and ticks 4–7 hidden, repeating until
		// tick reaches 61.
		tick ++;
		if (tick > SPAWN_DURATION) {
			tick = 0;
			phase = PHASE_ALIVE;
			visible = true;
		} else {
			visible = (tick & 4) == 0;
		}
	}

	/**
	 * Survival tick
	 */
	private void doAliveTick() {

		// Movement

		if (Binding.isBindingDown("move.up.binding") || Binding.isBindingDown("move.up.binding.alt")) {
			// Up wins over down when both are held, and a positive vy means up. Left likewise wins
			// over right, and facing keeps its last horizontal direction when no horizontal key is
			// held.
			vy = SPEED;
		} else if (Binding.isBindingDown("move.down.binding") || Binding.isBindingDown("move.down.binding.alt")) {
			vy = -SPEED;
		} else {
			vy = 0f;
		}

		int oldFacing = facing;
		if (Binding.isBindingDown("move.left.binding") || Binding.isBindingDown("move.left.binding.alt")) {
			vx = -SPEED;
			facing = -1;
		} else if (Binding.isBindingDown("move.right.binding") || Binding.isBindingDown("move.right.binding.alt")) {
			vx = SPEED;
			facing = 1;
		} else {
			vx = 0f;
		}

		// Normalise diagonal movement, and don't move beyond screen

		if (vx != 0f && vy != 0f) {
			// 0.707 is about 1/√2, so a diagonal move gives 1.414 on each axis and still about
			// SPEED overall.
			vx *= 0.707f;
			vy *= 0.707f;
		}

		// Each axis is stopped separately, so the ship can slide along an edge. The centre stays
		// within [8, scale − 8); with a scale of 480 that is x from 8 to below 472.
		if (x + vx < DEFAULT_RADIUS || x + vx >= Game.getScale() - DEFAULT_RADIUS) {
			vx = 0f;
		}
		if (y + vy < DEFAULT_RADIUS || y + vy >= Game.getScale() - DEFAULT_RADIUS) {
			vy = 0f;
		}

		// Crosshair

		GameScreen gameScreen = GameScreen.getInstance();
		// The mouse position is in play-area coordinates; adding the sprite offset gives the
		// crosshair's screen position.
		int mouseX = gameScreen.getMouseX();
		int mouseY = gameScreen.getMouseY();
		ReadablePoint spriteOffset = GameScreen.getSpriteOffset();
		crosshair.setLocation(mouseX + spriteOffset.getX(), mouseY + spriteOffset.getY(), 0f);

		// Fire energy pulses

		if (bulletTick > 0) {
			// On the tick that bulletTick is 0 a shot sets it to repeatRate, and it then counts
			// down. With a rate of 12, shots land 13 ticks apart.
			bulletTick--;
		} else {

			boolean fire = false;
			float fx = x;
			float fy = y;

			// Keys aim at a point 160 units away on each held axis, so up plus right aims at
			// (x+160, y+160). The left mouse button overrides this to aim at the cursor and flags
			// mouse use, which makes saucers faster and turn more often.
			if (Binding.isBindingDown("shoot.up.binding") || Binding.isBindingDown("shoot.up.binding.alt")) {
				fire = true;
				fy = y + 160f;
			} else if (Binding.isBindingDown("shoot.down.binding") || Binding.isBindingDown("shoot.down.binding.alt")) {
				fire = true;
				fy = y -160f;
			}

			if (Binding.isBindingDown("shoot.left.binding") || Binding.isBindingDown("shoot.left.binding.alt")) {
				fire = true;
				fx = x - 160f;
			} else if (Binding.isBindingDown("shoot.right.binding") || Binding.isBindingDown("shoot.right.binding.alt")) {
				fire = true;
				fx = x + 160f;
			}

			if (Mouse.isButtonDown(0)) {
				fx = mouseX; fy = mouseY;
				fire = true;
				Lorlenex.setUsingMouse(true);
			}

			if (fire) {
				fire(fx, fy);
			}
		}

		// The animation runs only while moving, and the sprite is mirrored when facing left.
		if (vx == 0f && vy == 0f) {
			sprite.setPaused(true);
		} else {
			if (facing != oldFacing) {
				sprite.setMirrored(facing == -1);
			}
			sprite.setPaused(false);
		}

		// The immunity counter also makes the ship flash, toggling every two ticks on bit value 2.
		if (immune > 0) {
			immune--;
			flash = (immune & 2) == 2;
		}
	}

	/**
	 * Fire!
	 */
	private void fire(float tx, float ty) {
		// The main shot always goes at the target. Three-way mode adds two shots rotated ±45° at a
		// range of 160 and doubles the cooldown. Aiming straight right adds targets at about
		// (x+113, y+113) and (x+113, y−113).
		fire0(tx, ty);

		if (threeWay) {
			bulletTick = 2 * repeatRate;
			double dx = tx - x;
			double dy = ty - y;
			double angle = Math.atan2(dy, dx);
			fire0((float) (x + Math.cos(angle + Math.PI / 4) * 160), (float) (y + Math.sin(angle + Math.PI / 4) * 160));
			fire0((float) (x + Math.cos(angle - Math.PI / 4) * 160), (float) (y + Math.sin(angle - Math.PI / 4) * 160));
		} else {
			bulletTick = repeatRate;
		}
	}

	private void fire0(float tx, float ty) {
		// Gun index is bulletPower − 1, so a power of 1 uses gun 0. If the spawned bullet is not
		// active, the shot is dropped, though fire still sets the cooldown.
		Bullet b = BulletFeature.getGun(bulletPower - 1).spawn(GameScreen.getInstance());
		if (!b.isActive()) {
			return;
		}
		b.init(x, y, tx, ty);
	}

	/**
	 * @return true if this player's bullets are bouncy
	 */
	public boolean isBouncy() {
		return bouncy;
	}

	/**
	 * Post-death ticks
	 */
	private void doDeadTick() {
		tick++;
		if (tick > DEAD_DURATION) {
			// The ship is removed first, then the game-over sequence starts.
			remove();

			MiniGame.gameOver();
		}
	}

	/**
	 * @return Returns the shields
	 */
	public int getShields() {
		return shields;
	}

	/**
	 * @return Returns the repeatRate
	 */
	public int getRepeatRate() {
		return repeatRate;
	}

	/**
	 * @param newRate
	 */
	public void setRepeatRate(int newRate) {
		// No clamping is done; checkGuns reacts only when the rate exactly equals MIN_REPEAT_RATE.
		this.repeatRate = newRate;
		checkGuns();
	}

	/**
	 * @param shields the shields to set
	 */
	public void setShields(int shields) {
		this.shields = shields;
	}

	/**
	 * @see lorlenex.Entity#canCollide()
	 */
	@Override
	public boolean canCollide() {
		if (phase == PHASE_ALIVE) {
			return true;
		}
		return false;
	}

	/**
	 * @see lorlenex.Entity#getRadius()
	 */
	public float getRadius() {
		// Active invulnerability enlarges the hit circle from 8 to 18 to match the shield.
		return invulnerability > 0 ? SHIELD_RADIUS : DEFAULT_RADIUS;
	}

	/**
	 * @see lorlenex.Entity#onCollision(lorlenex.Entity)
	 */
	public void onCollision(Entity entity) {
		// Double dispatch: the other entity decides the outcome, for example a Powerup collects
		// itself and a Saucer destroys itself.
		entity.onCollisionWithPlayer(this);
	}

	/**
	 * @see lorlenex.Entity#onCollisionWithEnemyBullet(lorlenex.entities.EnemyBullet)
	 */
	@Override
	public void onCollisionWithEnemyBullet(EnemyBullet enemyBullet) {
		damage(1);
	}

	/**
	 * @see lorlenex.Entity#onCollisionWithBomb(lorlenex.entities.Bomb)
	 */
	@Override
	public void onCollisionWithBomb(Bomb bomb) {
		damage(1);
	}

	/**
	 * @see lorlenex.Entity#onCollisionWithMine(lorlenex.entities.Mine)
	 */
	public void onCollisionWithMine(Mine mine) {
		damage(1);
	}

	/**
	 * @see lorlenex.Entity#onCollisionWithSaucer(lorlenex.entities.Saucer)
	 */
	public void onCollisionWithSaucer(Saucer saucer) {
		// Saucers never hurt the player in challenge mode.
		if (GameScreen.isChallengeMode()) {
			return;
		}

		damage(1);
	}

	/**
	 * @see lorlenex.Entity#onCollisionWithGidrah(lorlenex.Gidrah)
	 */
	public void onCollisionWithGidrah(Gidrah gidrah) {
		if (gidrah.isDangerous()) {
			damage(1);
		}
	}

	/**
	 * Take damage
	 * @param amount
	 */
	public void damage(int amount) {
		// Any immunity source cancels the hit. Otherwise the ship loses three-way and bouncy shots
		// and its multiplier, and gets 8 ticks of immunity. Death needs shields below zero, so
		// with 5 shields the sixth hit kills (0 → −1).
		if (immune > 0 || GameScreen.isImmune() || invulnerability > 0) {
			return;
		}
		shields -= amount;
		immune = IMMUNE_TIME;
		bouncy = false;
		threeWay = false;
		deactivateBonus();
		wasDamaged = true;

		StrobeEffect se = new StrobeEffect(ReadableColor.RED, 30);
		se.spawn(GameScreen.getInstance());

		if (shields < 0) {
			kill();
		} else {
			Emitter emitter = Res.getPlayerDamagedEmitter().spawn(GameScreen.getInstance());
			emitter.setLocation(x, y);
		}
	}

	/**
	 * Deactivate bonus
	 */
	public void deactivateBonus() {
		// A multiplier of 1 means there is nothing to lose, so no message is shown.
		if (multiplier < 2) {
			return;
		}

		multiplier = 1;

		LabelEffect le = new LabelEffect(net.telvaza.applet.Res.getSmallFont(), "Multiplier Deactivated", ReadableColor.YELLOW, ReadableColor.GREEN, 80, 40);
		le.setVelocity(0f, -1f);
		le.setAcceleration(0f, 0.008f);
		le.setLocation((int) x, (int) y);
		le.setVisible(true);

		le.setSound(Res.getBonusDeactivated());
		le.spawn(GameScreen.getInstance());
	}

	/**
	 * Adds the current multiplier to the accumulated multiplier
	 */
	public void updateAccumulatedMultiplier() {
		// Adds the current multiplier; it is called from outside this class, which then reads the
		// total through getAccumulatedMultiplier.
		accumulatedMultiplier += multiplier;
	}

	/**
	 * @return The accumulated multiplier
	 */
	public int getAccumulatedMultiplier() {
		return accumulatedMultiplier;
	}

	/**
	 * Death
	 */
	public void kill() {
		// Only the visible pieces are torn down here; doDeadTick then counts to DEAD_DURATION
		// before removal.
		phase = PHASE_DEAD;
		tick = 0;
		visible = false;
		vx = vy = 0f;
		Emitter emitter = Res.getPlayerDeathEmitter().spawn(GameScreen.getInstance());
		emitter.setLocation(x, y);

		if (shieldSprite != null) {
			shieldSprite.deallocate();
			shieldSprite = null;
		}
		if (invulnerabilitySound != null) {
			invulnerabilitySound.stop(Game.class);
			invulnerabilitySound = null;
		}
		if (crosshair != null) {
			crosshair.deallocate();
			crosshair = null;
		}
	}

	/**
	 * Increases the multiplier (if not been damaged)
	 * @return true if mult increased
	 */
	public boolean incMultipler() {
		// The multiplier is capped at 5, with a medal on reaching it. A damage flag blocks exactly
		// one call and is then cleared, so the next call can increase it again. A call at the cap
		// also clears the flag.
		if (!wasDamaged && multiplier < 5) {
			multiplier++;
			if (multiplier == 5) {
				// Medal
				Lorlenex.getGameState().awardMedal(Medals.MULTIPLIER);
			}
			return true;
		} else {
			wasDamaged = false;

			return false;
		}
	}

	/**
	 * @return the multiplier
	 */
	public int getMultiplier() {
		return multiplier;
	}

	/**
	 * @return the bulletPower
	 */
	public int getBulletPower() {
		return bulletPower;
	}

	/**
	 * @param bulletPower the bulletPower to set
	 */
	public void setBulletPower(int bulletPower) {
		this.bulletPower = bulletPower;
		checkGuns();
	}

	/**
	 * @return the bonus
	 */
	public int getBonus() {
		return bonus;
	}

	/**
	 * Mmm. Mega bonus.
	 */
	public void resetMegaBonus() {
		megaBonus = DEFAULT_MEGABONUS;
	}

	/**
	 * @return the megaBonus
	 */
	public int getMegaBonus() {
		return megaBonus;
	}

	/**
	 * Increase the mega bonus
	 */
	public void nextMegaBonus() {
		// Rises by 1000 per call up to 25000, so the cap is reached after 24 calls from the
		// default. Each call at the cap awards the max medal again.
		megaBonus = Math.min(MAX_MEGABONUS, megaBonus + MEGABONUS_ADDER);
		if (megaBonus == MAX_MEGABONUS) {
			// Medal
			Lorlenex.getGameState().awardMedal(Medals.MAX_MEGABONUS);
		} else {
			Lorlenex.getGameState().awardMedal(Medals.MEGABONUS);
		}
	}

	/**
	 * Increase the bonus
	 */
	public void nextBonus() {
		bonus += BONUS_ADDER;
	}

	/**
	 * Set invulnerability
	 */
	public void setInvulnerability() {
		// The sprite and sound are created only when starting from zero. Further pickups just add
		// time, so a pickup with 300 ticks left gives 1200.
		if (invulnerability == 0) {
			shieldSprite = GameScreen.getInstance().allocateSprite(this);
			shieldSprite.setAppearance(Res.getInvulnerabilityAppearance());
			shieldSprite.setLayer(3);
			shieldSprite.setLocation((int) getX(), (int) getY(), 0f);

			invulnerabilitySound = Game.allocateSound(Res.getInvulnerabilitySound());
		}
		invulnerability += INVULNERABILITY_TIME;
	}

	/**
	 * @return true if invulnerable
	 */
	public boolean isInvulnerable() {
		if (invulnerability > 0) {
			return true;
		}

		return false;
	}

	/**
	 * Enable three way guns
	 */
	public void setThreeWay() {
		this.threeWay = true;
		checkGuns();
	}

	/**
	 * @return true if threeWay guns
	 */
	public boolean isThreeWay() {
		return threeWay;
	}

	/**
	 * Enable bouncy bullets
	 */
	public void setBouncy() {
		this.bouncy = true;
		checkGuns();
	}

	private void checkGuns() {
		// Medals are chosen by precedence: both weapon stats maxed gives the ultimate medal if
		// bouncy and three-way are also active, otherwise the combined medal; a single maxed stat
		// gives its own medal.
		if (repeatRate == MIN_REPEAT_RATE && bulletPower == BulletFeature.getMaxBulletPower()) {
			if (bouncy && threeWay) {
				Lorlenex.getGameState().awardMedal(Medals.ULTIMATE_WEAPON);
			} else {
				Lorlenex.getGameState().awardMedal(Medals.MAX_BOTH);
			}
		} else if (repeatRate == MIN_REPEAT_RATE) {
			Lorlenex.getGameState().awardMedal(Medals.MAX_FIRE_RATE);
		} else if (bulletPower == BulletFeature.getMaxBulletPower()) {
			Lorlenex.getGameState().awardMedal(Medals.MAX_POWER);
		}
	}
}
