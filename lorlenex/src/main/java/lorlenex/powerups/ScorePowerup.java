package lorlenex.powerups;

import lorlenex.GameScreen;
import lorlenex.Lorlenex;
import lorlenex.Res;
import lorlenex.entities.Player;
import lorlenex.entities.Powerup;

/**
 * Pays out the player's bonus, plus the mega bonus at the top multiplier
 */
public class ScorePowerup extends Powerup {

	/** Serialization version */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public ScorePowerup() {
		super("BONUS");
	}

	/**
	 * @see lorlenex.Entity#doSpawn()
	 */
	@Override
	protected void doSpawn() {
		sprite.setAppearance(Res.getPowerupBonusImage());
	}

	/**
	 * @see lorlenex.entities.Powerup#getNextType()
	 */
	@Override
	protected Powerup getNextType() {
		return new GunPowerup();
	}

	/**
	 * @see lorlenex.entities.Powerup#collect()
	 */
	@Override
	protected void collect() {
		Player player = GameScreen.getPlayer();
		int points = player.getBonus();
		player.nextBonus();
		// The mega bonus is paid only at the top multiplier of 5.
		if (player.getMultiplier() == 5) {
			points += player.getMegaBonus();
			player.nextMegaBonus();
		}
		Lorlenex.addScore(points);

		// The label shows the points paid, so it must be set before super.collect() displays it.
		type = "BONUS " + points;
		super.collect();
	}

}
