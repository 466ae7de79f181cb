package lorlenex.features;

import net.telvaza.applet.PrizeFeature;

import lorlenex.GameScreen;

/**
 * A prize to restore the player's shields
 */
public class ShieldsPrizeFeature extends PrizeFeature {

	/**
	 * Constructor
	 */
	public ShieldsPrizeFeature(String name) {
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
		// Sets shields to 10 outright rather than adding to the current value.
		GameScreen.getPlayer().setShields(10);
	}

}
