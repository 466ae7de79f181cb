/*
 * Straight-flying projectile aimed at a target point, carrying a damage value set at construction.
 * Besides its main sprite it owns two visuals: a trail emitter moved ahead of it in doTick and a
 * background sprite repositioned in update. doRemove releases both. It removes itself when it hits
 * a gidrah or a bomb.
 */
package lorlenex.entities;

import com.shavenpuppy.jglib.sprites.Sprite;

import net.telvaza.applet.effects.Emitter;

import org.lwjgl.util.ReadablePoint;

import lorlenex.Entity;
import lorlenex.GameScreen;
import lorlenex.Gidrah;
import lorlenex.Res;

/**
 * Bullets fired by a drone
 *
 */
public class DroneBullet extends Entity {

	private static final long serialVersionUID = 1L;

	/** Bullet speed */
	private static final float BULLET_SPEED = 2.0f;

	/** The emitter */
	private transient Emitter emitter;

	/** The background thingy */
	private Sprite background;

	/** Damage */
	private int damage;

	/**
	 * Constructor for DroneBullet
	 */
	public DroneBullet(float x, float y, float tx, float ty, int damage) {

		this.x = x;
		this.y = y;
		this.damage = damage;

		// The direction is normalised and scaled to BULLET_SPEED: aimed from (0,0) at (3,4), dist
		// is 5, which gives vx 1.2 and vy 1.6 per tick.
		float dist = (float) Math.sqrt((x - tx) * (x - tx) + (y - ty) * (y - ty));
		vx = BULLET_SPEED * (tx - x) / dist;
		vy = BULLET_SPEED * (ty - y) / dist;

	}

	/**
	 * @return Damage
	 */
	public int getDamage() {
		return damage;
	}

	/**
	 * @see lorlenex.Entity#doSpawn()
	 */
	@Override
	protected void doSpawn() {

		sprite.setAppearance(Res.getDroneBullet());
		sprite.setLayer(2);
		emitter = Res.getDroneBulletEmitter().spawn(GameScreen.getInstance());
		emitter.setLocation(x, y);

		// The background sprite is not transient, and doRespawn does not recreate it; only the
		// emitter is rebuilt there.
		background = GameScreen.getInstance().allocateSprite(this);
		background.setAppearance(Res.getEnemyBulletBackground());

	}

	/**
	 * @see lorlenex.Entity#doRespawn()
	 */
	@Override
	protected void doRespawn() {
		emitter = Res.getDroneBulletEmitter().spawn(GameScreen.getInstance());
		emitter.setLocation(x, y);
	}

	@Override
	protected void doRemove() {
		if (emitter != null) {
			emitter.remove();
			emitter = null;
		}
		if (background != null) {
			background.deallocate();
			background = null;
		}
	}

	@Override
	public boolean canCollide() {
		return true;
	}

	public float getRadius() {
		return 1.5f;
	}

	@Override
	public void onCollision(Entity entity) {
		entity.onCollisionWithDroneBullet(this);
	}

	@Override
	public void onCollisionWithGidrah(Gidrah gidrah) {
		remove();
	}

	@Override
	public void onCollisionWithBomb(Bomb bomb) {
		remove();
	}

	/**
	 * @see lorlenex.Entity#doTick()
	 */
	@Override
	protected void doTick() {
		float newX = x + vx;
		float newY = y + vy;
		// The emitter is placed one velocity step ahead of the current position rather than at it.
		emitter.setLocation(newX, newY);
	}

	/**
	 * @see lorlenex.Entity#update()
	 */
	@Override
	public void update() {
		super.update();
		ReadablePoint spriteOffset = GameScreen.getSpriteOffset();
		// The background follows the entity's position, shifted by the screen's sprite offset,
		// after super.update has run.
		background.setLocation(x + spriteOffset.getX(), y + spriteOffset.getY(), 0.0f);
	}

}
