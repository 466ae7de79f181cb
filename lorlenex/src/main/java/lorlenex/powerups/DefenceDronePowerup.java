package lorlenex.powerups;

import lorlenex.GameScreen;
import lorlenex.Res;
import lorlenex.entities.DefenceDrone;
import lorlenex.entities.Powerup;

/**
 * Gives the player a defence drone
 */
public class DefenceDronePowerup extends Powerup {

	/** Serialization version */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public DefenceDronePowerup() {
		super("DEFENCE DRONE");
	}

	/**
	 * @see lorlenex.Entity#doSpawn()
	 */
	@Override
	protected void doSpawn() {
		sprite.setAppearance(Res.getDefenceDronePowerupAppearance());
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

		new DefenceDrone().spawn(GameScreen.getInstance());
	}

}
