package lorlenex.powerups;

import lorlenex.GameScreen;
import lorlenex.Res;
import lorlenex.entities.Powerup;

/**
 * Recharges the player's shields
 */
public class RechargePowerup extends Powerup {

	/** Serialization version */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public RechargePowerup() {
		super("RECHARGE");
	}

	/**
	 * @see lorlenex.Entity#doSpawn()
	 */
	@Override
	protected void doSpawn() {
		sprite.setAppearance(Res.getRechargePowerupAppearance());
	}

	/**
	 * @see lorlenex.entities.Powerup#getNextType()
	 */
	@Override
	protected Powerup getNextType() {
		// Exotic powerups do not cycle when shot.
		return null;
	}

	/**
	 * @see lorlenex.entities.Powerup#collect()
	 */
	@Override
	protected void collect() {
		super.collect();

		// Sets shields to 10 outright, as the shields prize does.
		GameScreen.getPlayer().setShields(10);
	}

}
