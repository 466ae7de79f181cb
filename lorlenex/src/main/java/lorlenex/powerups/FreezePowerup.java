package lorlenex.powerups;

import lorlenex.GameScreen;
import lorlenex.Res;
import lorlenex.entities.Powerup;

/**
 * Freezes all the Gidrahs
 */
public class FreezePowerup extends Powerup {

	/** Serialization version */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public FreezePowerup() {
		super("FREEZE");
	}

	/**
	 * @see lorlenex.Entity#doSpawn()
	 */
	@Override
	protected void doSpawn() {
		sprite.setAppearance(Res.getFreezePowerupAppearance());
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

		GameScreen.freezeGidrahs();
	}

}
