package lorlenex.features;

import net.telvaza.applet.PrizeFeature;

import lorlenex.GameScreen;
import lorlenex.entities.Player;

/**
 * A prize to supercharge the player's gun
 */
public class GunSpeedPrizeFeature extends PrizeFeature {

	/**
	 * Constructor
	 */
	public GunSpeedPrizeFeature(String name) {
		super(name);
	}

	/**
	 * @return true; this prize is always valid
	 */
	public boolean isValid() {
		return true;
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.PrizeFeature#redeem()
	 */
	@Override
	public void redeem() {
		// The fastest repeat rate, applied the same way on every redeem.
		GameScreen.getPlayer().setRepeatRate(Player.MIN_REPEAT_RATE);
	}

}
