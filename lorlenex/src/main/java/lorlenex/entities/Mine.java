/*
 * Timed mine that counts DURATION ticks and then explodes, or explodes early when touched by the
 * player, a smart bomb shockwave or either kind of drone. Every explosion shows a level-specific
 * emitter. Only an armed level-3 mine goes on to a BlastEffect phase, where its radius follows the
 * blast and it is removed when the blast ends; other mines are removed at once. Touch-triggered
 * explosions clear armed first, so the large blast happens only when the timer runs out.
 */
package lorlenex.entities;

import net.telvaza.applet.Game;
import net.telvaza.applet.effects.BlastEffect;
import net.telvaza.applet.effects.Emitter;

import lorlenex.Entity;
import lorlenex.GameScreen;
import lorlenex.Res;

/**
 * A mine
 *
 */
public class Mine extends Entity {

	private static final long serialVersionUID = 1L;

	private static final float BLAST_RADIUS = 60.0f;

	private static final int BLAST_DURATION = 40;

	private static final int FADE_DURATION = 15;

	private static final int PHASE_NORMAL = 0;
	private static final int PHASE_EXPLODE = 1;

	private static final int DURATION = 240;

	/** The tick */
	private int tick;

	/** The level */
	private int level;

	/** The phase */
	private int phase;

	/** The duration */
	private int duration;

	/** If the mine is armed */
	private boolean armed = true;

	/** If the mine is dangerous */
	private boolean dangerous = true;

	/** The radius of the mine */
	private float radius;

	/** The blast effect */
	private BlastEffect blast;

	/**
	 * Constructor for Mine
	 */
	public Mine(int level, float x, float y) {
		this.level = level;
		this.x = x;
		this.y = y;
	}

	/**
	 * @return The level
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * Always collidable while waiting; during the blast, only until the player touches it or the
	 * blast starts fading.
	 */
	@Override
	public boolean canCollide() {
		if (phase == PHASE_NORMAL) {
			return true;
		} else if (phase == PHASE_EXPLODE && dangerous && !blast.isFading()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onCollision(Entity entity) {
		entity.onCollisionWithMine(this);
	}

	public float getRadius() {
		// 8 while waiting, then the blast's current radius, which doTick copies in.
		return phase == PHASE_NORMAL ? 8.0f : radius;
	}

	/**
	 * @see lorlenex.Entity#doSpawn()
	 */
	@Override
	protected void doSpawn() {
		sprite.setAppearance(Res.getMineImage(level));

		Game.allocateSound(Res.getMineLaid());
	}

	/**
	 * @see lorlenex.Entity#doRespawn()
	 */
	@Override
	protected void doRespawn() {
	}

	/**
	 * @see lorlenex.Entity#doTick()
	 */
	@Override
	protected void doTick() {
		switch (phase) {
			case PHASE_NORMAL:
				tick ++;
				// At one tick per call this takes 240 ticks. A level-3 mine that gets here
				// untouched is still armed and gets the 60-radius blast; mines of other levels are
				// simply removed.
				if (tick >= DURATION) {
					explode();
				}
				break;

			case PHASE_EXPLODE:
				radius = blast.getRadius();
				if (!blast.isActive()) {
					remove();
				}
				break;
		}
	}

	@Override
	public void onCollisionWithPlayer(Player player) {
		if (phase == PHASE_NORMAL) {
			armed = false;
			explode();
		} else {
			dangerous = false;
		}
	}

	@Override
	public void onCollisionWithShockwave(SmartBombShock shock) {
		if (phase == PHASE_NORMAL) {
			armed = false;
			explode();
		}
	}

	@Override
	public void onCollisionWithAttackDrone(AttackDrone drone) {
		if (phase == PHASE_NORMAL) {
			armed = false;
			explode();
		}
	}

	@Override
	public void onCollisionWithDefenceDrone(DefenceDrone drone) {
		if (phase == PHASE_NORMAL) {
			armed = false;
			explode();
		}
	}

	/**
	 * Explode!
	 */
	void explode() {
		Emitter e = Res.getMineExplosion(level).spawn(GameScreen.getInstance());
		e.setLocation(x, y);

		// If armed and level == 3, start a massive blast
		if (armed && level == 3) {

			phase = PHASE_EXPLODE;
			tick = 0;

			// The BlastEffect gets the same kind of arguments as a bomb's: 40 and 4 ticks, and
			// radii of 60 and 20.
			blast = new BlastEffect(x, y, BLAST_DURATION, BLAST_DURATION / 10, BLAST_RADIUS, BLAST_RADIUS / 3.0f, Res.getBombTexture());
			blast.spawn(GameScreen.getInstance());

			sprite.setVisible(false);

		} else {

			remove();

		}
	}

}
