package lorlenex.movements;

import lorlenex.GameScreen;
import lorlenex.Moveable;
import lorlenex.Movement;
import lorlenex.features.MovementFeature;

/**
 * MovementFeature that moves a Gidrah (along both axes at once) towards its target
 */
public class XYMovementFeature extends MovementFeature {

	private static final long serialVersionUID = 1L;

	/** Number of ticks to move for */
	private int moveAmount;
	
	/** Number of ticks to delay for */
	private int delayAmount;

	/** target enemies instead of player? */
	private boolean targetEnemies;

	/** Movement Instance */
	protected class XYMovementInstance extends MovementFeature.MovementInstance {
		
		/** True if delaying */
		private boolean delay;
		
		/** Move tick */
		private int moveTick;
		
		/** Current target */
		private Moveable target;
			
		/**
		 * Constructor for XYMovementInstance
		 */
		protected XYMovementInstance(Moveable gidrah) {
			super(gidrah);
		}
		
		/**
		 * @see lorlenex.Movement#tick(lorlenex.Moveable)
		 */
		public void tick(Moveable moveableGidrah) {
			// Re-pick the target when there is none or it has gone inactive. Velocity is zeroed
			// first so nothing drifts meanwhile. While no target exists, the phase counter does
			// not advance.
			if ((target == null) || (!target.isActive())) {
				// No target to track.
				moveableGidrah.setVelocity(0, 0);
				chooseTarget();
				if (target == null) {
					// No target still
					return;
				}
			}

			// moveTick counts ticks in the current phase and is reset on each switch.
			moveTick ++;
			
			if (delay) {
				if (moveTick < delayAmount) {
					// Velocity is zeroed on every delay tick, not just once, so it stays still
					// through the whole delay.
					moveableGidrah.setVelocity(0, 0);
					return;
				}
				
				delay = false;
				moveTick = 0;
				float vx;
				// Each axis is set to plus or minus speed on its own, so diagonal moves are
				// faster. For example, speed 2 gives about 2.83 per tick. An axis already level
				// with the target gets zero.
				if (target.getX() < moveableGidrah.getX()) {
					vx = -getSpeed();
					moveableGidrah.setFacing(-1);
				} else if (target.getX() > moveableGidrah.getX()) {
					vx = getSpeed();
					moveableGidrah.setFacing(1);
				} else {
					vx = 0;
				}
				float vy;
				if (target.getY() < moveableGidrah.getY()) {
					vy = -getSpeed();
				} else if (target.getY() > moveableGidrah.getY()) {
					vy = getSpeed();
				} else {
					vy = 0;
				}
				
				moveableGidrah.setVelocity(vx, vy);
				
			} else {
				if (moveTick < moveAmount) {
					return;
				}
				
				// When the move phase runs out, stop and start the delay. The target is only
				// re-checked at the top of tick.
				delay = true;
				moveTick = 0;
				moveableGidrah.setVelocity(0, 0);
				
			}
		}

		/**
		 * Choose who to target
		 */
		private void chooseTarget() {
			if (targetEnemies) {
				target = GameScreen.getRandomGidrah();
			} else {
				target = GameScreen.getPlayer();
			}
		}
	}

	/**
	 * XYMovementFeature constructor
	 */
	public XYMovementFeature() {
		super();
	}

	/**
	 * XYMovementFeature constructor
	 * @param name
	 */
	public XYMovementFeature(String name) {
		super(name);
	}

	/**
	 * @see lorlenex.features.MovementFeature#spawn(lorlenex.Moveable)
	 */
	@Override
	public Movement spawn(Moveable gidrah) {
		return new XYMovementInstance(gidrah);
	}

	/**
	 * @see lorlenex.features.MovementFeature#getArmour()
	 */
	@Override
	public int getArmour() {
		return 0;
	}

	/**
	 * @see lorlenex.features.MovementFeature#getHitPoints()
	 */
	@Override
	public int getHitPoints() {
		return 0;
	}

	/**
	 * @see lorlenex.features.MovementFeature#getScore()
	 */
	@Override
	public int getScore() {
		return 10;
	}

	/**
	 * @see lorlenex.features.MovementFeature#getSpawnType()
	 */
	@Override
	public String getSpawnType() {
		return "edge";
	}

	/**
	 * @see lorlenex.features.MovementFeature#getDifficulty()
	 */
	@Override
	public int getDifficulty() {
		return 1;
	}

}
