package net.telvaza.applet;

import com.shavenpuppy.jglib.resources.Feature;

/**
 * A prize, redeemed at the start of a game
 */
public abstract class PrizeFeature extends Feature {

	private static final long serialVersionUID = 1L;

	public PrizeFeature(String name) {
		super(name);
	}

	/**
	 * @return true if the prize can be given
	 */
	public abstract boolean isValid();

	/**
	 * Gives the prize to the player
	 */
	public abstract void redeem();

}
