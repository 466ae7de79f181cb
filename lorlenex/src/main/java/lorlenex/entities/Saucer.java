package lorlenex.entities;

import com.shavenpuppy.jglib.sound.SoundEffect;
import com.shavenpuppy.jglib.util.FPMath;
import com.shavenpuppy.jglib.util.Util;

import net.telvaza.applet.Game;
import net.telvaza.applet.effects.Emitter;

import lorlenex.Entity;
import lorlenex.GameScreen;
import lorlenex.Lorlenex;
import lorlenex.Res;

/**
 * The saucer
 */
public class Saucer extends Entity {

	/** Serialization version */
	private static final long serialVersionUID = 1L;

	/** Speed */
	private static final float SPEED = 1f;

	/** Speed increase per level */
	private static final float SPEED_PER_LEVEL = 0.05f;

	/** Inset from the edge */
	private static final int INSET = 64;

	/** Safety margin */
	private static final int SAFETY_MARGIN = 16;

	/** Maximum turns */
	private static final int MAX_TURNS = 2;

	/** Min time between turns */
	private static final int MIN_TURN_TIME = 50;

	/** Turn probability 1:n */
	private static final int TURN_PROBABILITY = 120;

	/** Is the saucer present in a challenge game? */
	private boolean challenge;

	/** Number of turns */
	private int turns;

	/** Ticker */
	private int tick;

	/** Sound */
	private transient SoundEffect sound;

	/** Trail */
	private transient Emitter trail;

	/** Spawned */
	private static int spawned = 0;

	/** Shot */
	private static int shot = 0;

	/** Removed */
	private static int removed = 0;

	/**
	 * Reset challenge stats
	 */
	public static void resetChallenge() {
		// These counters are static and shared by all saucers. Only saucers flagged as challenge
		// update them.
		spawned = 0;
		shot = 0;
		removed = 0;
	}

	public static int getNumberShot() {
		return shot;
	}

	public static int getNumberSpawned() {
		return spawned;
	}

	public static int getNumberRemoved() {
		return removed;
	}

	/**
	 * Reinit for continuing a game 'midway'
	 */
	public static void reinit(int newSpawned, int newShot, int newRemoved) {
		spawned = newSpawned;
		shot = newShot;
		removed = newRemoved;
	}

	/**
	 * @param challenge the challenge to set
	 */
	public void setChallenge(boolean challenge) {
		this.challenge = challenge;
	}

	/** @see lorlenex.Entity#doSpawn() */
	protected void doSpawn() {

		if (challenge) {
			spawned ++;
		}

		// Spawn it in a random spot on a random edge
		int edge = Util.random(0, 3);
		switch (edge) {
			case 0:	// Top

				// The saucer appears exactly on an edge, at least INSET (64) from the corners.
				// Positive y is up, so a saucer entering from the top moves with negative vy.
				x = Util.random(0, Game.getScale() - INSET * 2) + INSET;
				y = Game.getScale();
				vx = 0f;
				vy = -(SPEED + calcSpeed());
				sprite.setAngle(FPMath.HALF + FPMath.QUARTER);
				break;

			case 1:	// Bottom

				x = Util.random(0, Game.getScale() - INSET * 2) + INSET;
				y = 0f;
				vx = 0f;
				vy = SPEED + calcSpeed();
				sprite.setAngle(FPMath.QUARTER);
				break;

			case 2:	// Right

				x = Game.getScale();
				y = Util.random(0, Game.getScale() - INSET * 2) + INSET;
				vx = -(SPEED + calcSpeed());
				vy = 0f;
				sprite.setAngle(FPMath.HALF);
				break;

			case 3: // Left

				x = 0f;
				y = Util.random(0, Game.getScale() - INSET * 2) + INSET;
				vx = SPEED + calcSpeed();
				vy = 0f;
				sprite.setAngle(0);
				break;
		}

		sprite.setAppearance(Res.getSaucerAppearance());

		sound = Game.allocateSound(Res.getSaucerSound());

		// Challenge saucers have no trail.
		if (!challenge) {
			trail = Res.getSaucerTrailEmitter().spawn(GameScreen.getInstance());
			trail.setLocation(getX(), getY());
		}
	}

	private float calcSpeed() {
		// Total speed is SPEED + 0.05 per level. At level 10 that is 1.5, or 2.0 when the mouse is
		// in use.
		float r = SPEED_PER_LEVEL * GameScreen.getLevel();
		if (Lorlenex.isUsingMouse()) {
			r *= 2;
		}

		return r;
	}

	/**
	 * @see lorlenex.Entity#doRespawn()
	 */
	protected void doRespawn() {
	}

	/**
	 * Turn!
	 */
	private void turn() {
		// Resetting tick makes the next turn wait another MIN_TURN_TIME. The new direction is
		// random and can repeat or reverse the current one.
		turns ++;
		tick = 0;
		int dir = Util.random(0, 3);

		float speed = calcSpeed();

		switch (dir) {
			case 0:
				vx = 0f;
				vy = -(SPEED + speed);
				sprite.setAngle(FPMath.HALF + FPMath.QUARTER);
				break;

			case 1:
				vx = 0f;
				vy = speed + SPEED;
				sprite.setAngle(FPMath.QUARTER);
				break;

			case 2:
				vx = -(speed + SPEED);
				vy = 0f;
				sprite.setAngle(FPMath.HALF);
				break;

			case 3:
				vx = speed + SPEED;
				vy = 0f;
				sprite.setAngle(0);
				break;
		}
	}

	/** @see lorlenex.Entity#doRemove() */
	@Override
	protected void doRemove() {
		if (sound != null) {
			sound.stop(Game.class);
			sound = null;
		}
		if (trail != null) {
			trail.remove();
			trail = null;
		}

		// Clearing the flag ensures a saucer adds to removed only once.
		if (challenge) {
			removed ++;

			challenge = false;
		}
	}

	/**
	 * @return true if this saucer can collide with the player and damage it
	 */
	public boolean canCollide() {
		// Within SAFETY_MARGIN (16) of any edge the saucer cannot collide. Because it spawns
		// exactly on an edge, it is harmless while entering and leaving.
		if (x < SAFETY_MARGIN || y < SAFETY_MARGIN || x > Game.getScale() - SAFETY_MARGIN || y > Game.getScale() - SAFETY_MARGIN) {
			return false;
		}
		return true;
	}

	/**
	 * @see lorlenex.Entity#onCollision(lorlenex.Entity)
	 */
	public void onCollision(Entity entity) {
		entity.onCollisionWithSaucer(this);
	}

	/**
	 * Die
	 */
	private void kill(boolean drop) {
		// Only a drop brings an exotic powerup, placed where the saucer died.
		if (drop) {
			Powerup p = Powerup.createExoticPowerup();
			p.setLocation(x, y);
			p.spawn(GameScreen.getInstance());
		}

		Emitter emitter = Res.getSaucerEmitter().spawn(GameScreen.getInstance());
		emitter.setLocation(x, y);
		remove();
	}

	/**
	 * @see lorlenex.Entity#onCollisionWithPlayer(lorlenex.entities.Player)
	 */
	public void onCollisionWithPlayer(Player player) {
		// Kill without dropping a powerup
		kill(false);
	}

	/**
	 * @see lorlenex.Entity#onCollisionWithMine(lorlenex.entities.Mine)
	 */
	public void onCollisionWithMine(Mine mine) {
		// Challenge saucers ignore mines and shockwaves, so only bullets can shoot them.
		if (challenge) {
			return;
		}

		// Kill without dropping a powerup
		kill(false);
	}

	/**
	 * @see lorlenex.Entity#onCollisionWithBullet(lorlenex.entities.Bullet)
	 */
	public void onCollisionWithBullet(Bullet bullet) {
		// A shot saucer is counted here. The removal inside kill then also counts it as removed.
		if (challenge) {
			shot++;
		}

		// Kill, give powerup unless in challenge
		kill(!challenge);
	}

	/**
	 * @see lorlenex.Entity#onCollisionWithShockwave(lorlenex.entities.SmartBombShock)
	 */
	public void onCollisionWithShockwave(SmartBombShock shock) {
		if (challenge) {
			return;
		}

		// Don't get challenge shots from smart bombs!
		kill(true);
	}

	/**
	 * @see lorlenex.Entity#getRadius()
	 */
	public float getRadius() {
		return 11f;
	}

	/**
	 * @see lorlenex.Entity#doTick()
	 */
	@Override
	protected void doTick() {
		if (trail != null) {
			trail.setLocation(getX(), getY());
		}

		// Turning
		tick++;
		// The base odds are 1 in about 120 per tick. Three-way and mouse use each subtract 30,
		// down to 60 with both. Turning needs more than 50 ticks since spawn or the last turn, and
		// at most two turns are allowed.
		int turnProbability = TURN_PROBABILITY - (GameScreen.getPlayer().isThreeWay() ? TURN_PROBABILITY / 4 : 0);
		if (Lorlenex.isUsingMouse()) {
			turnProbability -= TURN_PROBABILITY / 4;
		}
		if (tick > MIN_TURN_TIME && turns < MAX_TURNS && Util.random(0, turnProbability) == 0) {
			turn();
		}
	}
}
