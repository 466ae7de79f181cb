package lorlenex.features;

import net.telvaza.applet.PrizeFeature;

import lorlenex.GameScreen;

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
		// Fixed value, applied the same way on every redeem. What 4 means is up to the player's
		// repeat rate.
		GameScreen.getPlayer().setRepeatRate(4);
	}

}
