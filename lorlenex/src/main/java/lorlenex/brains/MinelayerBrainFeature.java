package lorlenex.brains;

import lorlenex.Brain;
import lorlenex.Gidrah;
import lorlenex.features.BrainFeature;

/**
 * MinelayerBrainFeature
 */
public class MinelayerBrainFeature extends BrainFeature {

	private static final long serialVersionUID = 1L;

	/** Interval in ticks between laying mines */
	private int interval;

	/**
	 * Constructor for MinelayerBrainFeature.
	 */
	public MinelayerBrainFeature() {
	}

	/**
	 * The Brain
	 */
	protected class MinelayerBrainInstance extends BrainFeature.BrainInstance {

		/** Tick counter */
		private int tick;

		protected MinelayerBrainInstance(Gidrah gidrah) {
			super(gidrah);
		}

		public void tick(Gidrah tickableGidrah) {
			tick ++;
			// Strictly greater, so with interval 60 a mine is laid on tick 61. With interval 0 one
			// is laid every tick.
			if (tick > interval) {
				// Uses the gidrah passed in to tick, not the one given to the constructor.
				tickableGidrah.layMine();
				tick = 0;
			}
		}

	}

	/* (non-Javadoc)
	 * @see lorlenex.features.BrainFeature#spawn(lorlenex.Gidrah)
	 */
	@Override
	public Brain spawn(Gidrah gidrah) {
		return new MinelayerBrainInstance (gidrah);
	}

	/* (non-Javadoc)
	 * @see lorlenex.features.GidrahFeature#getArmour()
	 */
	@Override
	public int getArmour() {
		return 2;
	}

	/* (non-Javadoc)
	 * @see lorlenex.features.GidrahFeature#getHitPoints()
	 */
	@Override
	public int getHitPoints() {
		return 8;
	}

	/* (non-Javadoc)
	 * @see lorlenex.features.GidrahFeature#getScore()
	 */
	@Override
	public int getScore() {
		return 50;
	}

	/**
	 * @see lorlenex.features.GidrahFeature#getDifficulty()
	 */
	@Override
	public int getDifficulty() {
		return 0;
	}

}
