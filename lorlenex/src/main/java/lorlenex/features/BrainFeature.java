package lorlenex.features;

import com.shavenpuppy.jglib.resources.Feature;

import lorlenex.Brain;
import lorlenex.Gidrah;

/**
 * Basic AI class for Gidrahs
 */
public abstract class BrainFeature extends Feature {

	private static final long serialVersionUID = 1L;

	/**
	 * BrainInstance
	 */
	protected abstract class BrainInstance implements Brain {
		
		protected final Gidrah gidrah;
		
		/**
		 * Constructor
		 */
		protected BrainInstance(Gidrah gidrah) {
			this.gidrah = gidrah;
		}
		
	}
	
	/**
	 * Constructor
	 */
	public BrainFeature() {
		setAutoCreated();
	}
	
	/**
	 * Spawn a brain
	 * @return a Brain
	 */
	public abstract Brain spawn(Gidrah gidrah);
	
	/**
	 * @return the score you get for killing this brain.
	 */
	public abstract int getScore();
	
	/**
	 * @return the default hit points of this brain
	 */
	public abstract int getHitPoints();
	
	/**
	 * @return the default armour of this brain
	 */
	public abstract int getArmour();
	
	/**
	 * @return the difficulty of this brain
	 */
	public abstract int getDifficulty();
	
}
