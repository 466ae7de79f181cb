/*
 * Drives each gidrah along the edge of the play area. It changes direction whenever the gidrah's
 * next step would cross into the inset border, or whenever the gidrah is standing still. Direction
 * is an index from 0 to 3 that setDirection turns into a velocity, and diagonal chooses between
 * the straight table and the diagonal one. Each trigger advances the index by turn, modulo 4, so a
 * fixed turn carries the gidrah round the area.
 */
package lorlenex.movements;

import com.shavenpuppy.jglib.util.Util;

import net.telvaza.applet.Game;

import lorlenex.Moveable;
import lorlenex.Movement;
import lorlenex.features.MovementFeature;

/**
 * MovementFeature that follows perimeter
 */
public class PerimeterMovementFeature extends MovementFeature {

	private static final long serialVersionUID = 1L;
		
	/** Inset */
	private static final int INSET = 8;

	/** The turn to make when an edge is reached */
	private int turn;
	
	/** diagonal? */
	private boolean diagonal;

	/** Instance */
	protected class PerimeterMovementInstance extends MovementFeature.MovementInstance {
		
		/** Direction */
		private int direction = Util.random(0, 3);
		
		/**
		 * Constructor for PerimeterMovementInstance
		 */
		protected PerimeterMovementInstance(Moveable gidrah) {
			super(gidrah);
		}
		
		/**
		 * Set the direction
		 */
		private void setDirection() {
			// The diagonal cases step through the sign pairs (+,+), (-,+), (-,-), (+,-). The
			// straight cases step through +x, -y, -x, +y. Facing changes only when x moves, so
			// vertical moves keep the old facing.
			if (diagonal) {
				switch (direction) {
					case 0:
						gidrah.setVelocity(getSpeed(), getSpeed());
						gidrah.setFacing(1);
						break;
					case 1:
						gidrah.setVelocity(-getSpeed(), getSpeed());
						gidrah.setFacing(-1);
						break;
					case 2:
						gidrah.setVelocity(-getSpeed(), -getSpeed());
						gidrah.setFacing(-1);
						break;
					case 3:
						gidrah.setVelocity(getSpeed(), -getSpeed());
						gidrah.setFacing(1);
						break;
				}
			} else {
				switch (direction) {
					case 0:
						gidrah.setVelocity(getSpeed(), 0);
						gidrah.setFacing(1);
						break;
					case 1:
						gidrah.setVelocity(0, -getSpeed());
						break;
					case 2:
						gidrah.setVelocity(-getSpeed(), 0);
						gidrah.setFacing(-1);
						break;
					case 3:
						gidrah.setVelocity(0, getSpeed());
						break;
				}
			}
		}

		/**
		 * @see lorlenex.Movement#tick(lorlenex.Moveable)
		 */
		public void tick(Moveable moveableGidrah) {
			// Tests the next position, x plus vx, against the band from radius+INSET to
			// scale-radius-INSET. With radius 4, x+vx must stay between 12 and scale-12. Zero
			// velocity also triggers this branch, which is how a fresh gidrah gets moving.
			if (moveableGidrah.getX() + moveableGidrah.getVX() < moveableGidrah.getRadius() + INSET ||
				moveableGidrah.getY() + moveableGidrah.getVY() < moveableGidrah.getRadius() + INSET ||
				moveableGidrah.getX() + moveableGidrah.getVX() > Game.getScale() - moveableGidrah.getRadius() - INSET ||
				moveableGidrah.getY() + moveableGidrah.getVY() > Game.getScale() - moveableGidrah.getRadius() - INSET ||
				(moveableGidrah.getVX() == 0 && moveableGidrah.getVY() == 0)
			) {
				// With turn 1, direction 3 becomes 0; with turn 3, direction 3 becomes (3+3)%4 =
				// 2. Only one turn happens per tick.
				direction = (direction + turn) % 4;
				
				setDirection();
			}
		}
		
	}

	/**
	 * @see lorlenex.features.MovementFeature#spawn(lorlenex.Moveable)
	 */
	@Override
	public Movement spawn(Moveable gidrah) {
		return new PerimeterMovementInstance(gidrah);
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
		return 2;
	}

	/**
	 * @see lorlenex.features.MovementFeature#getScore()
	 */
	@Override
	public int getScore() {
		return 15;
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
