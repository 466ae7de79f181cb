package lorlenex.movements;

import com.shavenpuppy.jglib.sprites.Appearance;
import com.shavenpuppy.jglib.util.Util;

import net.telvaza.applet.Game;

import lorlenex.GameScreen;
import lorlenex.Moveable;
import lorlenex.Movement;
import lorlenex.features.MovementFeature;

/**
 * ScuttleMovementFeature.
 * Scurries to a point and then stops.
 */
public class ScuttleMovementFeature extends MovementFeature {

	private static final long serialVersionUID = 1L;
	
	/** The minimum distance a scuttler will travel */
	private static final float MIN_DISTANCE = 32f;
	
	/** Distance to player */
	private float distance;

	/** staying appearance, for when it's not moving */
	private String stillAppearance;
	/** Still appearance */
	private transient Appearance stillAppearanceResource;

	/**
	 * A Movement
	 */
	protected class ScuttleMovementInstance extends MovementFeature.MovementInstance {

		/**
		 * tick is the number of travel ticks left. dist is the length of the last leg, and zero
		 * means no leg has been chosen yet.
		 */
		private int tick;
		private float vx;
		private float vy;
		private float dist;
		private boolean delay;
		
		/**
		 * Constructor for ScuttleMovementInstance
		 */
		protected ScuttleMovementInstance(Moveable gidrah) {
			super(gidrah);
		}
		
		/**
		 * Choose a target to scuttle to
		 */
		private void chooseTarget() {
			float tx, ty;
			// The first leg goes to a random point at least 16 from every border. Later legs go to
			// a point around the player, at a radius of the last leg's length less the accumulated
			// multiplier, but never under MIN_DISTANCE. There are three tries to land inside the
			// border. After that the last point is used even if it lies outside.
			if (dist != 0) {
				int count = 0;
				do {
					double angle = Math.random() * Math.PI * 2;
					tx = GameScreen.getPlayer().getX() + (float)Math.cos(angle) * Math.max(MIN_DISTANCE, dist - GameScreen.getPlayer().getAccumulatedMultiplier());
					ty = GameScreen.getPlayer().getY() + (float)Math.sin(angle) * Math.max(MIN_DISTANCE, dist - GameScreen.getPlayer().getAccumulatedMultiplier());
				} while ((++count < 3) && (tx < 16 || ty < 16 || tx > Game.getScale() - 16 || ty > Game.getScale() - 16));
			} else {
				tx = Util.random(16, Game.getScale() - 16);
				ty = Util.random(16, Game.getScale() - 16);
			}

			vx = tx - gidrah.getX();
			vy = ty - gidrah.getY();
			
			// The 0.001 keeps dist above zero, so the divisions below are defined even when the
			// target is the current position.
			dist = (float)Math.sqrt(vx*vx + vy*vy + 0.001);
			
			gidrah.setVelocity(vx * getSpeed() / dist, vy * getSpeed() / dist);
			// Travel time in ticks, truncated. For example, dist 100 at speed 3 gives 33 ticks.
			tick = (int)(dist / getSpeed());
			
			delay = false;
		}
		
		/**
		 * @see lorlenex.Movement#tick(lorlenex.Moveable)
		 */
		public void tick(Moveable moveableGidrah) {
			// tick starts at 0, so the first call drops it below zero and enters the delay at
			// once. The first leg is only chosen once event 2 arrives.
			if (delay) {
				// Wait for event 2 before scuttling off again
				if (moveableGidrah.getEvent() != 2) {
					return;
				}
				// Clear the event so one event 2 starts only one leg.
				moveableGidrah.setEvent(0);
				chooseTarget();
			}
			
			tick --;
			if (tick <= 0) {
				delay = true;
				moveableGidrah.setVelocity(0, 0);
				moveableGidrah.setAppearance(stillAppearanceResource);
			}
		}
		
	}

	/**
	 * ScuttleMovementFeature constructor
	 */
	public ScuttleMovementFeature() {
		super();
	}

	/**
	 * ScuttleMovementFeature constructor
	 * @param name
	 */
	public ScuttleMovementFeature(String name) {
		super(name);
	}

	/**
	 * @see lorlenex.features.MovementFeature#spawn(lorlenex.Moveable)
	 */
	@Override
	public Movement spawn(Moveable gidrah) {
		return new ScuttleMovementInstance(gidrah);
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
		return 20;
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
		return 1;
	}

}
