/*
 * Companion entity that starts a few pixels from the player, moves by a Movement taken from Res,
 * and soaks up hits from enemy bullets, dangerous gidrahs, mines and bombs. Each hit adds wounds
 * through damage, which shows a deflect emitter and, once wounds pass MAX_WOUNDS, removes the
 * drone with a ricochet emitter. doTick hands position updates to the movement and mirrors the
 * sprite from the facing that setFacing stores.
 */
package lorlenex.entities;

import com.shavenpuppy.jglib.util.Util;

import net.telvaza.applet.effects.Emitter;

import lorlenex.Entity;
import lorlenex.GameScreen;
import lorlenex.Gidrah;
import lorlenex.Movement;
import lorlenex.Res;

/**
 * An Attack Drone - follows the player around, kills
 * gidrahs and mines (but is damaged by them)
 *
 */
public class AttackDrone extends Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Removal needs more than 20 wounds: a dangerous level-2 gidrah adds 3 per hit, so the seventh
	 * such hit brings the total to 21 and kills the drone.
	 */
	private static final int MAX_WOUNDS = 20;

	/** The number of wounds */
	private int wounds;

	/** The facing */
	private int facing = 1;

	// Transients

	/** Movement */
	private transient Movement movement;

	/**
	 * Constructor for AttackDrone
	 */
	public AttackDrone() {
		// Each axis is offset from the player by Util.random(-8, 8), so the drone appears beside
		// the player rather than exactly on it.
		x = GameScreen.getPlayer().getX() + Util.random(-8, 8);
		y = GameScreen.getPlayer().getY() + Util.random(-8, 8);
	}

	/**
	 * @see lorlenex.Entity#doSpawn()
	 */
	@Override
	protected void doSpawn() {
		sprite.setAppearance(Res.getAttackDroneAppearance());
		// The movement field is transient, so it is not serialized, and doRespawn builds it again
		// from the same resource; doTick needs it set before it runs.
		movement = Res.getAttackDroneMovement().spawn(this);
	}

	/**
	 * Respawn
	 */
	@Override
	protected void doRespawn() {
		movement = Res.getAttackDroneMovement().spawn(this);
	}

	@Override
	public boolean canCollide() {
		return true;
	}

	@Override
	public void onCollision(Entity entity) {
		entity.onCollisionWithAttackDrone(this);
	}

	private void damage(int amount) {
		wounds += amount;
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
		damage(1);
	}

	public float getRadius() {
		return 11.0f;
	}

	/**
	 * @see lorlenex.Entity#setFacing(int)
	 */
	@Override
	public void setFacing(int facing) {
		this.facing = facing;
	}

	/**
	 * @see lorlenex.Entity#doTick()
	 */
	@Override
	protected void doTick() {

		movement.tick(this);

		sprite.setMirrored(facing == -1);

	}

}
