/*
 * Makes each spawned gidrah alternate between a move phase and a delay phase, both counted in
 * ticks. When a delay ends, a coin flip picks either the horizontal or the vertical axis, and the
 * gidrah heads toward the player along that axis alone at the feature's speed. When the move phase
 * runs out, it stops. Each instance keeps its own phase flag and tick counter, while the tick
 * counts are shared by every instance of the feature.
 */
package lorlenex.movements;

import lorlenex.GameScreen;
import lorlenex.Moveable;
import lorlenex.Movement;
import lorlenex.features.MovementFeature;

/**
 * MovementFeature that moves a Gidrah (horizontally or vertically) towards the player
 */
public class HVMovementFeature extends MovementFeature {

	private static final long serialVersionUID = 1L;

	/** Number of ticks to move for */
	private int moveAmount;
	
	/** Number of ticks to delay for */
	private int delayAmount;

	/** Movement Instance */
	protected class HVMovementInstance extends MovementFeature.MovementInstance {
		
		/** True if delaying */
		private boolean delay;
		
		/** Move tick */
		private int moveTick;
		
		/**
		 * Constructor for HVMovementInstance
		 */
		protected HVMovementInstance(Moveable gidrah) {
			super(gidrah);
		}
		
		/**
		 * @see lorlenex.Movement#tick(lorlenex.Moveable)
		 */
		public void tick(Moveable moveableGidrah) {
			// The counter is raised before the comparison, so a phase lasts exactly its tick
			// count. For example, with delayAmount 3, ticks 1 and 2 return early and tick 3 starts
			// the move.
			moveTick ++;
			
			if (delay) {
				if (moveTick < delayAmount) {
					return;
				}
				
				delay = false;
				moveTick = 0;
				// These start from the current velocity, so if the player is level on the chosen
				// axis, that axis keeps whatever speed it had.
				float vx = moveableGidrah.getVX();
				float vy = moveableGidrah.getVY();
				// Half the time the gidrah closes in horizontally, and the rest vertically; the
				// other axis is zeroed.
				if (Math.random() < 0.5) {
					if (GameScreen.getPlayer().getX() < moveableGidrah.getX()) {
						vx = -getSpeed();
						moveableGidrah.setFacing(-1);
					} else if (GameScreen.getPlayer().getX() > moveableGidrah.getX()) {
						vx = getSpeed();
						moveableGidrah.setFacing(1);
					}
					vy = 0;
				} else {
					if (GameScreen.getPlayer().getY() < moveableGidrah.getY()) {
						vy = -getSpeed();
					} else if (GameScreen.getPlayer().getY() > moveableGidrah.getY()) {
						vy = getSpeed();
					}
					vx = 0;
				}
				
				moveableGidrah.setVelocity(vx, vy);
				
			} else {
				// A new instance begins here, with delay false, so its first phase is a move phase
				// that keeps whatever velocity it spawned with.
				if (moveTick < moveAmount) {
					return;
				}
				
				delay = true;
				moveTick = 0;
				moveableGidrah.setVelocity(0, 0);
				
			}
		}
	}

	/**
	 * @see lorlenex.features.MovementFeature#spawn(lorlenex.Moveable)
	 */
	@Override
	public Movement spawn(Moveable gidrah) {
		return new HVMovementInstance(gidrah);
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
		return 5;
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
