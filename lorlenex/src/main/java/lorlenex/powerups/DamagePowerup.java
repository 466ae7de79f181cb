package lorlenex.powerups;

import lorlenex.GameScreen;
import lorlenex.Res;
import lorlenex.entities.Player;
import lorlenex.entities.Powerup;

/**
 * Speeds up the player's rate of fire
 * <p>
 * Which of GunPowerup and DamagePowerup raises bullet power and which raises fire rate is read
 * from the Res field names: powerupGun ("gun-power") pairs with GunPowerup, so GunPowerup takes
 * the "gun-power" image and bullet power, and DamagePowerup takes the "rapid-fire" image and
 * fire rate.
 */
public class DamagePowerup extends Powerup {

	/** Serialization version */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public DamagePowerup() {
		super("RAPID FIRE");
	}

	/**
	 * @see lorlenex.Entity#doSpawn()
	 */
	@Override
	protected void doSpawn() {
		sprite.setAppearance(Res.getPowerupRateImage());
	}

	/**
	 * @see lorlenex.entities.Powerup#getNextType()
	 */
	@Override
	protected Powerup getNextType() {
		return new SmartBombPowerup();
	}

	/**
	 * @see lorlenex.entities.Powerup#collect()
	 */
	@Override
	protected void collect() {
		super.collect();

		// A lower repeat rate fires faster.
		Player player = GameScreen.getPlayer();
		player.setRepeatRate(Math.max(Player.MIN_REPEAT_RATE, player.getRepeatRate() - 2));
	}

}
