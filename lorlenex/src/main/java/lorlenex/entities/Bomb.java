/*
 * Thrown bomb with two phases driven by doTick. In flight it travels at a fixed speed toward its
 * target for a precomputed number of ticks while a trail emitter follows it. It then stops, hides
 * its sprite, plays the detonation sound and hands off to a BlastEffect. During the blast its
 * collision radius tracks the effect's radius, and it is removed once the effect goes inactive. It
 * can only collide while exploding, still dangerous and before the blast fades, and touching the
 * player clears dangerous for good.
 */
package lorlenex.entities;

import net.telvaza.applet.Game;
import net.telvaza.applet.effects.BlastEffect;
import net.telvaza.applet.effects.Emitter;

import lorlenex.Entity;
import lorlenex.GameScreen;
import lorlenex.Res;

/**
 * A launched bomb. Starts off flying, and when it lands, it explodes and kills
 * everything.
 */
public class Bomb extends Entity {

	private static final long serialVersionUID = 1L;

	/** Flying speed of a bomb */
	private static final float BULLET_SPEED = 2.0f;

	public static final float BOSS_BLAST_RADIUS = 90.0f;
	public static final float ULTRA_BLAST_RADIUS = 45.0f;

	public static final int BOSS_BLAST_DURATION = 60;
	public static final int ULTRA_BLAST_DURATION = 30;

	private static final int FADE_DURATION = 20;

	private static final int PHASE_SHOOT = 0;
	private static final int PHASE_EXPLODE = 1;
	private static final int PHASE_FADE = 2;

	/** The phase */
	private int phase;

	/** The tick */
	private int tick;

	/** The total flying duration */
	private int duration;

	/** The blast duration */
	private int blastDuration;

	/** If the bomb is dangerous */
	private boolean dangerous = true;

	/** The radius of the bomb */
	private float radius;

	/** The max size of the blast */
	private float blastSize;

	// Transients

	/** The emitter trailing the flying bomb */
	private transient Emitter emitter;

	/** The blast effect */
	private transient BlastEffect blast;

	/**
	 * Constructor for Bomb
	 */
	public Bomb(float x, float y, float tx, float ty, float blastSize, int blastDuration) {

		this.x = x;
		this.y = y;
		this.blastSize = blastSize;
		this.blastDuration = blastDuration;

		// Velocity is the unit vector toward the target times BULLET_SPEED, and the flight lasts
		// dist / speed ticks: from (0,0) to (30,40), dist is 50, duration is 25, vx is 1.2 and vy
		// is 1.6.
		float dist = (float) Math.sqrt((x - tx) * (x - tx) + (y - ty) * (y - ty));
		duration = (int) (dist / BULLET_SPEED);
		vx = BULLET_SPEED * (tx - x) / dist;
		vy = BULLET_SPEED * (ty - y) / dist;

	}

	@Override
	public boolean canCollide() {
		// blast is null during flight, so the bomb cannot collide with anything until it
		// detonates.
		if (phase == PHASE_EXPLODE && dangerous && blast != null && !blast.isFading()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onCollision(Entity entity) {
		entity.onCollisionWithBomb(this);
	}

	@Override
	public void onCollisionWithPlayer(Player player) {
		dangerous = false;
	}

	public float getRadius() {
		return radius;
	}

	/**
	 * @see lorlenex.Entity#doSpawn()
	 */
	@Override
	protected void doSpawn() {
		sprite.setAppearance(Res.getBombAppearance());
		emitter = Res.getBombEmitter().spawn(GameScreen.getInstance());
		emitter.setLocation(x, y);
		sprite.setLayer(2);
	}

	/**
	 * @see lorlenex.Entity#doTick()
	 */
	@Override
	protected void doTick() {
		switch (phase) {
			case PHASE_SHOOT:
				tick ++;
				if (tick >= duration) {
					phase = PHASE_EXPLODE;
					tick = 0;
					sprite.setActive(false);
					// The BlastEffect gets blastDuration and a tenth of it (60 gives 6), plus
					// blastSize and a third of it (90 gives 30).
					blast = new BlastEffect(x, y, blastDuration, blastDuration / 10, blastSize, blastSize / 3.0f, Res.getBombTexture());
					blast.spawn(GameScreen.getInstance());
					if (emitter != null) {
						emitter.remove();
						emitter = null;
					}
					vx = 0.0f;
					vy = 0.0f;
					Game.allocateSound(Res.getBombDetonated());
				} else {
					if (emitter != null) {
						emitter.setLocation(x, y);
					}
				}
				break;

			case PHASE_EXPLODE:
				if (blast == null) {
					remove();
				} else {
					// The radius is copied every tick so collisions use the blast's current size;
					// before detonation it stays 0.
					radius = blast.getRadius();
					if (!blast.isActive()) {
						remove();
					}
				}
				break;
		}
	}

	/**
	 * Respawn
	 */
	@Override
	protected void doRespawn() {
		emitter = Res.getBombEmitter().spawn(GameScreen.getInstance());
		emitter.setLocation(x, y);
	}

	@Override
	protected void doRemove() {
		if (sprite != null) {
			sprite.deallocate();
			sprite = null;
		}
		if (emitter != null) {
			emitter.remove();
			emitter = null;
		}
		if (blast != null) {
			blast.remove();
			blast = null;
		}
	}

}
