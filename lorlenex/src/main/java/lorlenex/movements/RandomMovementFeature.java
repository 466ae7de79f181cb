/*
 * Alternates each gidrah between timed move and delay phases. When a delay ends, it heads off in
 * one of four axis directions chosen at random. During the move phase, if the next step would
 * leave the inset band, its velocity is reversed. At the end of the move phase it stops. Each
 * instance holds its own phase flag and tick counter, and the tick counts belong to the feature.
 */
package lorlenex.movements;

import com.shavenpuppy.jglib.util.Util;

import net.telvaza.applet.Game;

import lorlenex.Moveable;
import lorlenex.Movement;
import lorlenex.features.MovementFeature;

/**
 * MovementFeature that moves a Gidrah (horizontally or vertically) in a random direction
 */
public class RandomMovementFeature extends MovementFeature {

	private static final long serialVersionUID = 1L;

	/** Canonical inset value */
	private static final int INSET = 8;
	
	/** Number of ticks to move for */
	private int moveAmount;
	
	/** Number of ticks to delay for */
	private int delayAmount;

	/** Movement Instance */
	protected class RandomMovementInstance extends MovementFeature.MovementInstance {
		
		/** True if delaying */
		private boolean delay;
		
		/** Move tick */
		private int moveTick;
		
		/**
		 * Constructor for RandomMovementInstance
		 */
		protected RandomMovementInstance(Moveable gidrah) {
			super(gidrah);
		}
		
		/**
		 * @see lorlenex.Movement#tick(lorlenex.Moveable)
		 */
		public void tick(Moveable moveableGidrah) {
			moveTick ++;
			
			// These are read before the phase check. The edge test in the move phase needs them as
			// they are, because it reverses them in place.
			float vx = moveableGidrah.getVX();
			float vy = moveableGidrah.getVY();
			
			if (delay) {
				if (moveTick < delayAmount) {
					return;
				}
				
				delay = false;
				moveTick = 0;
				
				// Exactly one axis gets the speed and the other gets zero. Facing is updated only
				// for the two horizontal cases.
				switch (Util.random(0, 3)) {
					case 0:
						vx = -getSpeed();
						vy = 0;
						moveableGidrah.setFacing(-1);
						break;
					case 1:
						vx = getSpeed();
						vy = 0;
						moveableGidrah.setFacing(1);
						break;
					case 2:
						vx = 0;
						vy = -getSpeed();
						break;
					case 3:
						vx = 0;
						vy = getSpeed();
						break;
				}
				
				moveableGidrah.setVelocity(vx, vy);
			} else {
				// Ping off edges
				if (moveableGidrah.getX() + vx < moveableGidrah.getRadius() + INSET ||
					moveableGidrah.getY() + vy < moveableGidrah.getRadius() + INSET ||
					moveableGidrah.getX() + vx > Game.getScale() - moveableGidrah.getRadius() - INSET ||
					moveableGidrah.getY() + vy > Game.getScale() - moveableGidrah.getRadius() - INSET
				) {
					// Negating both parts reverses along whichever single axis is moving, so a
					// gidrah at x+vx < radius+INSET with vx -2 gets vx 2.
					vx = -vx;
					vy = -vy;
					
					moveableGidrah.setVelocity(vx, vy);
				}
				
				// The edge check above runs on every move tick, including the last one, before the
				// phase can end and zero the velocity.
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
		return new RandomMovementInstance(gidrah);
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
		return 0;
	}

	/**
	 * @see lorlenex.features.MovementFeature#getSpawnType()
	 */
	@Override
	public String getSpawnType() {
		return "random";
	}

	/**
	 * @see lorlenex.features.MovementFeature#getDifficulty()
	 */
	@Override
	public int getDifficulty() {
		return 0;
	}

}
