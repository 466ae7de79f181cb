package lorlenex.entities;

import com.shavenpuppy.jglib.util.Util;

import net.telvaza.applet.Game;
import net.telvaza.applet.effects.Emitter;
import net.telvaza.applet.effects.LabelEffect;

import org.lwjgl.util.ReadableColor;

import lorlenex.Entity;
import lorlenex.GameScreen;
import lorlenex.Res;
import lorlenex.powerups.AttackDronePowerup;
import lorlenex.powerups.BouncyPowerup;
import lorlenex.powerups.DamagePowerup;
import lorlenex.powerups.DefenceDronePowerup;
import lorlenex.powerups.FreezePowerup;
import lorlenex.powerups.GunPowerup;
import lorlenex.powerups.InvulnerabilityPowerup;
import lorlenex.powerups.RechargePowerup;
import lorlenex.powerups.ScorePowerup;
import lorlenex.powerups.ShieldPowerup;
import lorlenex.powerups.SmartBombPowerup;
import lorlenex.powerups.ThreeWayPowerup;

/**
 * A collectable powerup
 */
public abstract class Powerup extends Entity {

	/** Serialization version */
	private static final long serialVersionUID = 1L;

	/** Descriptive */
	protected String type;

	/**
	 * Respawn hook, given the next powerup; does nothing by default
	 * @param next
	 */
	protected void respawn(Powerup next) {
	}

	/**
	 * @see lorlenex.Entity#doRespawn()
	 */
	protected void doRespawn() {
	}

	/** Constructor */
	public Powerup(String type) {
		this.type = type;
		// Both axes start at least 16 + INSET = 48 from the low edge. The upper bound subtracts
		// INSET plus 64 from the scale. y is a multiple of 16 before the 48 offset is added.
		x = Util.random(0, (Game.getScale() - INSET - 64) / 16 * 16);
		x += 16 + INSET;
		y = Util.random(0, (Game.getScale() - INSET - 64) / 16) * 16;
		y += 16 + INSET;
	}

	/**
	 * @return The next type of powerup
	 */
	protected abstract Powerup getNextType();

	/** Inset from the edge */
	private static final int INSET = 32;

	/**
	 * @see lorlenex.Entity#canCollide()
	 */
	@Override
	public boolean canCollide() {
		return true;
	}

	/**
	 * Collection radius
	 * @see lorlenex.Entity#getRadius()
	 */
	public float getRadius() {
		return 7f;
	}

	/**
	 * @see lorlenex.Entity#onCollision(lorlenex.Entity)
	 */
	public void onCollision(Entity entity) {
		entity.onCollisionWithPowerup(this);
	}

	/**
	 * Collect this powerup
	 * @param player
	 */
	public final void onCollisionWithPlayer(Player player) {
		// Subclasses change what collection does by overriding collect, since this method is
		// final.
		collect();
		remove();
	}

	/**
	 * Change to another type of powerup
	 * @param bullet
	 */
	public void onCollisionWithBullet(Bullet bullet) {
		// The bullet is used up even when the powerup cannot change.
		bullet.remove();

		Emitter emitter = Res.getPowerupRicochetEmitterFeature().spawn(GameScreen.getInstance());
		emitter.setLocation(x, y);

		Powerup newPowerup = getNextType();
		// A null next type means this kind does not cycle, and the powerup stays where it is.
		if (newPowerup == null) {
			return;
		}
		remove();

		// The replacement powerup takes this one's place on screen.
		newPowerup.x = x;
		newPowerup.y = y;
		newPowerup.spawn(GameScreen.getInstance());
	}

	/**
	 * Collect: show the collection effects and message
	 */
	protected void collect() {
		Emitter emitter = Res.getPowerupCollectEmitterFeature().spawn(GameScreen.getInstance());
		emitter.setLocation(x, y);

		LabelEffect le = new LabelEffect(net.telvaza.applet.Res.getSmallFont(), getMessage(), ReadableColor.YELLOW, ReadableColor.RED, 40, 20);
		le.setVelocity(0f, 2f);
		le.setAcceleration(0f, -0.05f);
		le.setLocation((int) x, (int) y);
		le.setVisible(true);
		le.spawn(GameScreen.getInstance());
	}

	/**
	 * @return The message to display on collection, if any
	 */
	protected String getMessage() {
		return type;
	}

	/**
	 * @return A powerup object
	 */
	public static Powerup createPowerup() {
		// There are five outcomes. The default case covers the fifth one and anything else the
		// random call returns.
		switch (Util.random(0, 4)) {
			case 0:
				return new GunPowerup();

			case 1:
				return new DamagePowerup();

			case 2:
				return new SmartBombPowerup();

			case 3:
				return new ShieldPowerup();

			default:
				return new ScorePowerup();
		}
	}

	/**
	 * @return A powerup object
	 */
	public static Powerup createExoticPowerup() {
		// There are up to three picks. A pick is rejected when the player already has that effect,
		// or, for recharge, holds more than 5 shields.
		for (int t = 1; t < 4; t ++) {
			switch (Util.random(0, 6)) {
				case 0:
					return new AttackDronePowerup();

				case 1:
					return new DefenceDronePowerup();

				case 2:
					if (GameScreen.getPlayer().isInvulnerable()) {
						continue;
					}
					return new InvulnerabilityPowerup();

				case 3:
					if (GameScreen.getPlayer().getShields() > 5) {
						continue;
					}
					return new RechargePowerup();

				case 4:
					return new FreezePowerup();

				case 5:
					if (GameScreen.getPlayer().isThreeWay()) {
						continue;
					}
					return new ThreeWayPowerup();

				default:
					if (GameScreen.getPlayer().isBouncy()) {
						continue;
					}
					return new BouncyPowerup();
			}
		}

		// Fallback after too many rejected picks
		return new DefenceDronePowerup();
	}
}
