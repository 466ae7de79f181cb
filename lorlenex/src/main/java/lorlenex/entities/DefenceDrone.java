package lorlenex.entities;

import net.telvaza.applet.effects.Emitter;

import lorlenex.Entity;
import lorlenex.GameScreen;
import lorlenex.Gidrah;
import lorlenex.Res;

/**
 * A Defence Drone - shoots drone bullets, and is damaged by enemy bullets,
 * Gidrahs, Mines and Bombs
 *
 */
public class DefenceDrone extends Entity {

	private static final long serialVersionUID = 1L;

	/** Defence drones are destroyed when their wounds exceed this */
	private static final int MAX_WOUNDS = 10;

	/** Base number of ticks between drone shots */
	private static final int SHOOT_INTERVAL = 28;

	/** Extra shoot interval per point of the player's repeat rate */
	private static final int SHOOT_INTERVAL_MULTIPLIER = 2;

	/** Number of drones out there */
	private static int numDrones = 0;

	/** The number of wounds */
	private int wounds;

	/** This ticks until a shot */
	private int tick;

	/**
	 * Constructor for DefenceDrone
	 */
	public DefenceDrone() {
		// Starts exactly on the player, so a player must exist when a drone is constructed.
		x = GameScreen.getPlayer().getX();
		y = GameScreen.getPlayer().getY();
	}

	/**
	 * @see lorlenex.Entity#doSpawn()
	 */
	@Override
	protected void doSpawn() {
		// numDrones rises in doSpawn and doRespawn and falls in doRemove. These three must stay
		// paired or the count drifts.
		numDrones ++;
		sprite.setAppearance(Res.getDefenceDroneAppearance());
	}

	@Override
	public boolean canCollide() {
		return true;
	}

	@Override
	public void onCollision(Entity entity) {
		entity.onCollisionWithDefenceDrone(this);
	}

	private void damage(int amount) {
		wounds += amount;
		// The drone dies on its 11th wound.
		if (wounds > MAX_WOUNDS) {
			kill();
		}
		Emitter emitter = Res.getDeflectEmitter().spawn(GameScreen.getInstance());
		emitter.setLocation(x, y);
	}

	private void kill() {
		remove();
		Emitter emitter = Res.getPowerupRicochetEmitterFeature().spawn(GameScreen.getInstance());
		emitter.setLocation(x, y);
	}

	@Override
	public void onCollisionWithEnemyBullet(EnemyBullet enemyBullet) {
		damage(1);
	}

	@Override
	public void onCollisionWithGidrah(Gidrah gidrah) {
		if (gidrah.isDangerous()) {
			damage(gidrah.getLevel() + 1);
		}
	}

	@Override
	public void onCollisionWithMine(Mine mine) {
		damage(mine.getLevel() + 1);
	}

	@Override
	public void onCollisionWithBomb(Bomb bomb) {
		// An unwounded drone reaches exactly 10 and survives this hit. Any earlier wound makes it
		// fatal.
		damage(MAX_WOUNDS);
	}

	public float getRadius() {
		return 11.0f;
	}

	/**
	 * @see lorlenex.Entity#doTick()
	 */
	@Override
	protected void doTick() {

		tick ++;

		// The interval grows with the player's repeat rate. At rate 3 a shot fires once tick
		// passes 34, so every 35 ticks; at rate 0 it fires every 29 ticks.
		if (tick > SHOOT_INTERVAL + GameScreen.getPlayer().getRepeatRate() * SHOOT_INTERVAL_MULTIPLIER) {
			tick = 0;
			shoot();
		}

	}

	/**
	 * Shoot
	 */
	private void shoot() {
		// A drone on the player's spot has no direction to fire in, so it holds its shot.
		if (GameScreen.getPlayer() == null || (getX() == GameScreen.getPlayer().getX() && getY() == GameScreen.getPlayer().getY())) {
			return;
		}
		// The bullet's damage is taken from the player's current bullet power.
		DroneBullet b = new DroneBullet(getX(), getY(), GameScreen.getPlayer().getX(), GameScreen.getPlayer().getY(), GameScreen.getPlayer().getBulletPower());
		b.spawn(GameScreen.getInstance());
	}

	/**
	 * @see lorlenex.Entity#doRemove()
	 */
	@Override
	protected void doRemove() {
		numDrones --;
	}

	/**
	 * Respawn
	 */
	@Override
	protected void doRespawn() {
		numDrones ++;
	}

}
