package lorlenex.brains;

import lorlenex.Brain;
import lorlenex.GameScreen;
import lorlenex.Gidrah;
import lorlenex.features.BrainFeature;
import lorlenex.features.GidrahFeature;

/**
 * SpawnerBrainFeature
 */
public class SpawnerBrainFeature extends BrainFeature {

	private static final long serialVersionUID = 1L;

	/** Minimum interval */
	private static final int MIN_INTERVAL = 45;

	/** Interval in ticks between spawning enemies */
	private int interval;
	/** Gidrah feature to spawn */
	private String gidrah;

	/** Gidrah to spawn */
	private transient GidrahFeature gidrahFeature;

	/**
	 * Constructor for SpawnerBrainFeature.
	 */
	public SpawnerBrainFeature() {
	}

	/**
	 * The Brain
	 */
	protected class SpawnerBrainInstance extends BrainFeature.BrainInstance {

		/** Tick counter */
		private int tick;

		protected SpawnerBrainInstance(Gidrah gidrah) {
			super(gidrah);
		}

		public void tick(Gidrah tickableGidrah) {
			tick ++;
			// Example: with interval 200, multiplier 30 gives 140. Multiplier 80 would give 40,
			// which is held at 45.
			if (tick > Math.max (MIN_INTERVAL, interval - (GameScreen.getPlayer().getAccumulatedMultiplier() * 2))) {
				// If the level has timed out, shoot instead of spawning
				if (GameScreen.isLevelTimedOut()) {
					tickableGidrah.shoot (GameScreen.getPlayer().getX(), GameScreen.getPlayer().getY(), 0);
				} else {
					// Spawn a new gidrah
					Gidrah newGidrah = gidrahFeature.spawn (GameScreen.getInstance());
					// The new gidrah appears at the spawner's position.
					newGidrah.setLocation (tickableGidrah.getX(), tickableGidrah.getY());
				}
				// Reset in both branches, so shooting keeps the same cadence as spawning.
				tick = 0;
			}
		}

	}

	/* (non-Javadoc)
	 * @see lorlenex.features.BrainFeature#spawn(lorlenex.Gidrah)
	 */
	@Override
	public Brain spawn(Gidrah gidrah) {
		return new SpawnerBrainInstance (gidrah);
	}

	/* (non-Javadoc)
	 * @see lorlenex.features.GidrahFeature#getArmour()
	 */
	@Override
	public int getArmour() {
		return 1;
	}

	/* (non-Javadoc)
	 * @see lorlenex.features.GidrahFeature#getHitPoints()
	 */
	@Override
	public int getHitPoints() {
		return 4;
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
		return 1;
	}

}
