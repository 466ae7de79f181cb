package lorlenex.features;

import net.telvaza.applet.PrizeFeature;

import lorlenex.GameScreen;
import lorlenex.entities.AttackDrone;
import lorlenex.entities.DefenceDrone;

/**
 * A prize to spawn some drones
 */
public class DronesPrizeFeature extends PrizeFeature {

	/**
	 * Constructor
	 */
	public DronesPrizeFeature(String name) {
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
		// Each redeem adds one defence drone and one attack drone. No existing drones are checked.
		DefenceDrone drone = new DefenceDrone();
		drone.spawn(GameScreen.getInstance());
		AttackDrone drone2 = new AttackDrone();
		drone2.spawn(GameScreen.getInstance());
	}

}
