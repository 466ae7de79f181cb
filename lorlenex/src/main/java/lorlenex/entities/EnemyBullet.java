package lorlenex.entities;

import com.shavenpuppy.jglib.sprites.Sprite;

import net.telvaza.applet.effects.Emitter;

import lorlenex.Entity;
import lorlenex.GameScreen;
import lorlenex.Res;

/**
 * Bullets fired by anything other than the player
 *
 */
public class EnemyBullet extends Entity {

	private static final long serialVersionUID = 1L;

	/** Base bullet speed */
	private static final float BULLET_SPEED = 0.5f;

	/** Bullet speed increment per level */
	private static final float BULLET_SPEED_PER_LEVEL = 0.01f;

	/** Maximum bullet speed */
	private static final float MAX_BULLET_SPEED = 2.0f;

	/** Max no. of enemy bullets at a time */
	private static final int MAX_BULLETS = 24;

	/** Number of bullets in existence */
	private static int bullets;

	/** The emitter */
	private transient Emitter emitter;

	/** The background thingy */
	private Sprite background;

	/**
	 * Constructor for EnemyBullet
	 */
	public EnemyBullet(float x, float y, float tx, float ty) {

		this.x = x;
		this.y = y;

		float dist = (float) Math.sqrt((x - tx) * (x - tx) + (y - ty) * (y - ty));
		// Speed rises 0.01 per level from 0.5. Level 50 gives 1.0, and from level 150 it is capped
		// at 2.0.
		float speed = Math.min(MAX_BULLET_SPEED, BULLET_SPEED + BULLET_SPEED_PER_LEVEL * GameScreen.getLevel());
		vx = speed * (tx - x) / dist;
		vy = speed * (ty - y) / dist;

	}

	/**
	 * Reset the bullet count
	 */
	public static void reset() {
		// The count is static, so it outlives any one game. This sets it to zero regardless of
		// live bullets.
		bullets = 0;
	}

	/**
	 * @see lorlenex.Entity#doSpawn()
	 */
	@Override
	protected void doSpawn() {

		// Counted here and in doRespawn, and released in doRemove.
		bullets ++;

		sprite.setAppearance(Res.getEnemyBullet());
		sprite.setLayer(2);
		emitter = Res.getEnemyBulletEmitter().spawn(GameScreen.getInstance());
		emitter.setLocation(x, y);

		background = GameScreen.getInstance().allocateSprite(this);
		background.setAppearance(Res.getEnemyBulletBackground());

	}

	/**
	 * @see lorlenex.Entity#doRespawn()
	 */
	@Override
	protected void doRespawn() {
		bullets ++;
		emitter = Res.getEnemyBulletEmitter().spawn(GameScreen.getInstance());
		emitter.setLocation(x, y);
	}

	@Override
	protected void doRemove() {
		bullets --;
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
		entity.onCollisionWithEnemyBullet(this);
	}

	@Override
	public void onCollisionWithPlayer(Player player) {
		// An enemy bullet is used up by the player, a shockwave or either drone. The drones take
		// their own damage in their handlers.
		remove();
	}

	@Override
	public void onCollisionWithShockwave(SmartBombShock shock) {
		remove();
	}

	@Override
	public void onCollisionWithAttackDrone(AttackDrone drone) {
		remove();
	}

	@Override
	public void onCollisionWithDefenceDrone(DefenceDrone drone) {
		remove();
	}

	/**
	 * @see lorlenex.Entity#doTick()
	 */
	@Override
	protected void doTick() {
		float newX = x + vx;
		float newY = y + vy;
		emitter.setLocation(newX, newY);
	}

	/**
	 * @see lorlenex.Entity#update()
	 */
	@Override
	public void update() {
		super.update();
		// Unlike DroneBullet, the position is truncated to whole units before the offset is added.
		background.setLocation((int) getX() + GameScreen.getSpriteOffset().getX(), (int) getY() + GameScreen.getSpriteOffset().getY(), 0.0f);
	}

}
