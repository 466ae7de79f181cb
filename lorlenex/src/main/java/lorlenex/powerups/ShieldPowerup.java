/*
 * A powerup that adds one to the player's shields when collected. If shot before collection, it
 * turns into a ScorePowerup instead.
 */
package lorlenex.powerups;

import lorlenex.GameScreen;
import lorlenex.Res;
import lorlenex.entities.Player;
import lorlenex.entities.Powerup;

/**
 * Gives the player an extra shield
 */
public class ShieldPowerup extends Powerup {

	/** Serialization version */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public ShieldPowerup() {
		super("SHIELD");
	}

	/**
	 * @see lorlenex.Entity#doSpawn()
	 */
	@Override
	protected void doSpawn() {
		sprite.setAppearance(Res.getPowerupShieldImage());
	}

	/**
	 * @see lorlenex.entities.Powerup#getNextType()
	 */
	@Override
	protected Powerup getNextType() {
		// Shooting it moves it on to the bonus, the next step in the cycle.
		return new ScorePowerup();
	}

	/**
	 * @see lorlenex.entities.Powerup#collect()
	 */
	@Override
	protected void collect() {
		super.collect();

		Player player = GameScreen.getPlayer();
		// Raised by one from the current count, whereas RechargePowerup sets shields to 10
		// outright.
		player.setShields(player.getShields() + 1);
	}

}
