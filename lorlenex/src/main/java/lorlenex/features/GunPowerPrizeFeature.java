package lorlenex.features;

import net.telvaza.applet.PrizeFeature;

import lorlenex.GameScreen;

/**
 * A prize to supercharge the player's gun
 */
public class GunPowerPrizeFeature extends PrizeFeature {

	/**
	 * Constructor
	 */
	public GunPowerPrizeFeature(String name) {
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
		// Passes the table size, 10. getGun maps any power past the top slot to that slot.
		GameScreen.getPlayer().setBulletPower(BulletFeature.getMaxBulletPower());
	}

}
