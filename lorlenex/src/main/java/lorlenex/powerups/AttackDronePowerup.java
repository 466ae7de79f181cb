package lorlenex.powerups;

import lorlenex.GameScreen;
import lorlenex.Res;
import lorlenex.entities.AttackDrone;
import lorlenex.entities.Powerup;

/**
 * Gives the player an attack drone
 */
public class AttackDronePowerup extends Powerup {

	/** Serialization version */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public AttackDronePowerup() {
		super("ATTACK DRONE");
	}

	/**
	 * @see lorlenex.Entity#doSpawn()
	 */
	@Override
	protected void doSpawn() {
		sprite.setAppearance(Res.getAttackDronePowerupAppearance());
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

		new AttackDrone().spawn(GameScreen.getInstance());
	}

}
