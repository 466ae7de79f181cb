package lorlenex.powerups;

import lorlenex.GameScreen;
import lorlenex.Res;
import lorlenex.entities.Player;
import lorlenex.entities.Powerup;
import lorlenex.features.BulletFeature;

/**
 * Raises the player's bullet power by one
 * <p>
 * Which of GunPowerup and DamagePowerup raises bullet power and which raises fire rate is read
 * from the Res field names: powerupGun ("gun-power") pairs with GunPowerup, so GunPowerup takes
 * the "gun-power" image and bullet power, and DamagePowerup takes the "rapid-fire" image and
 * fire rate.
 */
public class GunPowerup extends Powerup {

	/** Serialization version */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public GunPowerup() {
		super("GUN POWER");
	}

	/**
	 * @see lorlenex.Entity#doSpawn()
	 */
	@Override
	protected void doSpawn() {
		sprite.setAppearance(Res.getPowerupGunImage());
	}

	/**
	 * @see lorlenex.entities.Powerup#getNextType()
	 */
	@Override
	protected Powerup getNextType() {
		return new DamagePowerup();
	}

	/**
	 * @see lorlenex.entities.Powerup#collect()
	 */
	@Override
	protected void collect() {
		super.collect();

		Player player = GameScreen.getPlayer();
		player.setBulletPower(Math.min(BulletFeature.getMaxBulletPower(), player.getBulletPower() + 1));
	}

}
