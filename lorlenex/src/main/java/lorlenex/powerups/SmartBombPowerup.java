/*
 * A powerup that, when collected, sets off a smart bomb shockwave at the player's position and
 * tells the game state one was used. If shot, it becomes a ShieldPowerup.
 */
package lorlenex.powerups;

import lorlenex.GameScreen;
import lorlenex.Lorlenex;
import lorlenex.Res;
import lorlenex.entities.Player;
import lorlenex.entities.Powerup;
import lorlenex.entities.SmartBombShock;

/**
 * Sets off a smart bomb where the player is
 */
public class SmartBombPowerup extends Powerup {

	/** Serialization version */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public SmartBombPowerup() {
		super("SMART BOMB");
	}

	/**
	 * @see lorlenex.Entity#doSpawn()
	 */
	@Override
	protected void doSpawn() {
		sprite.setAppearance(Res.getPowerupSmartBombImage());
	}

	/**
	 * @see lorlenex.entities.Powerup#getNextType()
	 */
	@Override
	protected Powerup getNextType() {
		// Shot powerups cycle GunPowerup, DamagePowerup, SmartBombPowerup, ShieldPowerup,
		// ScorePowerup, then back to GunPowerup.
		return new ShieldPowerup();
	}

	/**
	 * @see lorlenex.entities.Powerup#collect()
	 */
	@Override
	protected void collect() {
		super.collect();

		Player player = GameScreen.getPlayer();
		// Any gidrah the shock touches, boss or not, is killed for score by its
		// onCollisionWithShockwave.
		new SmartBombShock(player.getX(), player.getY()).spawn(GameScreen.getInstance());
		Lorlenex.getGameState().onSmartbombUsed();
	}

}
