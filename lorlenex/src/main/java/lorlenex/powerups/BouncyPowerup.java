package lorlenex.powerups;

import lorlenex.GameScreen;
import lorlenex.Res;
import lorlenex.entities.Powerup;

/**
 * Gives the player bouncy bullets
 */
public class BouncyPowerup extends Powerup {

	/** Serialization version */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public BouncyPowerup() {
		super("BOUNCY");
	}

	/**
	 * @see lorlenex.Entity#doSpawn()
	 */
	@Override
	protected void doSpawn() {
		sprite.setAppearance(Res.getBouncyPowerupAppearance());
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

		GameScreen.getPlayer().setBouncy();
	}

}
