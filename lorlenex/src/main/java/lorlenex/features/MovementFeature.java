package lorlenex.features;

import com.shavenpuppy.jglib.resources.Feature;

import lorlenex.Moveable;
import lorlenex.Movement;

/**
 * Movement - this is separate from appearance, exists in its own right, and
 * other features may set it up. Allows for the reuse of movement elsewhere.
 *
 */
public abstract class MovementFeature extends Feature {

	private static final long serialVersionUID = 1L;

	/**
	 * MovementInstance
	 */
	protected abstract class MovementInstance implements Movement {
		
		/**
		 * Typed as Moveable, so this movement can drive anything moveable, not only Gidrahs.
		 */
		protected final Moveable gidrah;
		
		/**
		 * Constructor
		 */
		protected MovementInstance(Moveable gidrah) {
			this.gidrah = gidrah;
		}
		
	}
	
	private float speed;
	
	/**
	 * Constructor
	 */
	public MovementFeature() {
		setAutoCreated();
	}

	/**
	 * Constructor
	 */
	public MovementFeature(String name) {
		super(name);
		setAutoCreated();
	}

	/**
	 * Spawn a movement instance
	 * @return the Movement
	 */
	public abstract Movement spawn(Moveable gidrah);

	/**
	 * @return the speed
	 */
	public final float getSpeed() {
		// Final, so every movement reads the same speed field.
		return speed;
	}
	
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
	 * @return the spawn type of this brain
	 */
	public abstract String getSpawnType();
	
	/**
	 * @return the difficulty of this brain
	 */
	public abstract int getDifficulty();
	
}
