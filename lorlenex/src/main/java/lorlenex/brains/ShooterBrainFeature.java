/*
 * Gives each spawned gidrah a brain that fires at the player's current position, with the
 * configured accuracy, after a random delay and then draws a new delay. The delay bounds come from
 * two ranges, both lowered as the player's accumulated multiplier grows. The final delay is never
 * below 20 ticks.
 */
package lorlenex.brains;

import com.shavenpuppy.jglib.resources.Range;
import com.shavenpuppy.jglib.util.Util;

import lorlenex.Brain;
import lorlenex.GameScreen;
import lorlenex.Gidrah;
import lorlenex.features.BrainFeature;

/**
 * ShooterBrainFeature
 */
public class ShooterBrainFeature extends BrainFeature {

	private static final long serialVersionUID = 1L;

	/** Minimum interval */
	private static final int MIN_INTERVAL = 20;

	/** Accuracy (100=perfect) */
	private int accuracy;
	/** Min interval */
	private Range minInterval;
	/** Max interval */
	private Range maxInterval;

	/**
	 * Constructor for ShooterBrainFeature.
	 */
	public ShooterBrainFeature() {
	}

	/**
	 * The Brain
	 */
	protected class ShooterBrainInstance extends BrainFeature.BrainInstance {

		/** Tick counter */
		private int tick;
		/** Interval to next shot */
		private int interval;

		protected ShooterBrainInstance(Gidrah gidrah) {
			super(gidrah);

			// Because the interval is drawn in the constructor, even the first shot waits out a
			// full interval.
			setInterval();
		}

		private void setInterval() {
			int min;
			// A missing range counts as 0 for that bound.
			if (minInterval == null) {
				min = 0;
			} else {
				min = ((int)minInterval.getValue()) - (GameScreen.getPlayer().getAccumulatedMultiplier());
			}
			int max;
			if (maxInterval == null) {
				max = 0;
			} else {
				// Example: ranges giving 60 and 120 with a multiplier of 10 yield min 50 and max
				// 100, since the upper bound falls twice as fast.
				max = ((int)maxInterval.getValue()) - (GameScreen.getPlayer().getAccumulatedMultiplier() * 2);
			}
			// MIN_INTERVAL floors the draw however far the multiplier lowers both bounds.
			interval = Math.max (MIN_INTERVAL, Util.random (min, max));
			tick = 0;
		}

		public void tick(Gidrah tickableGidrah) {
			tick ++;
			// Because the test is strictly greater, the shot comes on tick interval + 1;
			// setInterval then resets the counter for the next wait.
			if (tick > interval) {
				tickableGidrah.shoot (GameScreen.getPlayer().getX(), GameScreen.getPlayer().getY(), accuracy);
				setInterval();
			}
		}

	}

	/* (non-Javadoc)
	 * @see lorlenex.features.BrainFeature#spawn(lorlenex.Gidrah)
	 */
	@Override
	public Brain spawn(Gidrah gidrah) {
		return new ShooterBrainInstance (gidrah);
	}

	/* (non-Javadoc)
	 * @see lorlenex.features.GidrahFeature#getArmour()
	 */
	@Override
	public int getArmour() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see lorlenex.features.GidrahFeature#getHitPoints()
	 */
	@Override
	public int getHitPoints() {
		return 2;
	}

	/* (non-Javadoc)
	 * @see lorlenex.features.GidrahFeature#getScore()
	 */
	@Override
	public int getScore() {
		return 10;
	}

	/**
	 * @see lorlenex.features.GidrahFeature#getDifficulty()
	 */
	@Override
	public int getDifficulty() {
		return 0;
	}

}
