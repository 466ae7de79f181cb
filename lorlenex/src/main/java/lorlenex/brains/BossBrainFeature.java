package lorlenex.brains;

import com.shavenpuppy.jglib.util.Util;

import lorlenex.Brain;
import lorlenex.GameScreen;
import lorlenex.Gidrah;
import lorlenex.Movement;
import lorlenex.features.BrainFeature;

/**
 * BossBrainFeature
 */
public class BossBrainFeature extends BrainFeature {

	private static final long serialVersionUID = 1L;

	/** Timer used to decide when to stop moving */
	private int timer;
	/** Salvo properties */
	private int salvoInterval, salvoDuration;
	/** Spread shot properties */
	private int spreadShots, spreadDelay;
	/** Bomb properties */
	private int bombDelay;
	/** Random aiming */
	private boolean randomAim;
	/** Bombing */
	private boolean bomb;

	/**
	 * MOVE leads to one of the three attack phases, and each of those returns to MOVE through
	 * reset().
	 */
	private static final int PHASE_MOVE = 0;
	private static final int PHASE_AIM = 1;
	private static final int PHASE_SPREAD = 2;
	private static final int PHASE_BOMB = 3;

	/**
	 * Constructor for BossBrainFeature.
	 */
	public BossBrainFeature() {
	}

	/** BrainInstance object */
	private class BossBrainInstance extends BrainFeature.BrainInstance {

		/** Tick counter */
		int tick;
		/** Phase counter */
		int phase;
		/** State of movement before the last stop */
		Movement oldMovement;

		/** Constructor */
		protected BossBrainInstance(Gidrah gidrah) {
			super(gidrah);
		}

		/** Tick */
		@Override
		public void tick(Gidrah moveableGidrah) {
			switch (phase) {
				case PHASE_MOVE:
					move();
					break;
				case PHASE_AIM:
					aim();
					break;
				case PHASE_SPREAD:
					spread();
					break;
				case PHASE_BOMB:
					bomb();
					break;
			}
		}

		/** Move phase.  Move until it's time to stop moving */
		void move() {
			tick ++;
			if (tick > timer) {
				// Relies on AIM, SPREAD and BOMB being contiguous values.
				phase = Util.random (PHASE_AIM, PHASE_BOMB);
				tick = 0;
				// Saved so reset() can restore it. Zeroing the velocity holds the boss still while
				// it attacks.
				oldMovement = gidrah.getMovement();
				gidrah.setMovement (null);
				gidrah.setVelocity(0,0);
			}
		}

		/** Aim phase.  Shoot the current aiming shot for a while */
		void aim() {
			tick ++;
			if (tick > salvoDuration) {
				reset();
			} else if (tick % salvoInterval == 0) {
				if (bomb) {
					gidrah.bomb (GameScreen.getPlayer().getX(), GameScreen.getPlayer().getY(), false);
				} else {
					gidrah.shoot (GameScreen.getPlayer().getX(), GameScreen.getPlayer().getY(), randomAim ? 0 : 100);
				}
			}
		}

		/** End this phase and resume moving */
		void reset() {
			// Shared exit for the aim, spread and bomb phases.
			phase = PHASE_MOVE;
			tick = 0;
			gidrah.setMovement(oldMovement);
			gidrah.setEvent (2);
		}

		/** Spread shot attack */
		void spread() {
			tick ++;
			// Rotates the ring so the first shot does not always leave at the same angle. It is
			// drawn every tick but only used on the firing tick.
			int offset = Util.random (0, spreadShots);
			if (tick >= spreadDelay) {
				for (int i=0;i<spreadShots;i++) {
					// Scatter the shots evenly around
					float tx = gidrah.getX() + (float) Math.cos (Math.PI * 2 * (float) (i + offset) / spreadShots) * 100;
					float ty = gidrah.getY() + (float) Math.sin (Math.PI * 2 * (float) (i + offset) / spreadShots) * 100;
					gidrah.shoot (tx, ty, randomAim ? 0 : 100);
				}
				reset();
			}
		}

		/** Bomb shot attack */
		void bomb() {
			tick ++;
			if (tick >= bombDelay) {
				// Tell it to explode...
				gidrah.bomb (GameScreen.getPlayer().getX(), GameScreen.getPlayer().getY(), true);
				reset();
			}
		}

	}

	/** Create a brain for this gidrah */
	@Override
	public Brain spawn(Gidrah gidrahThatNeedsABrain) {
		return new BossBrainInstance(gidrahThatNeedsABrain);
	}

	/** @see lorlenex.features.GidrahFeature#getScore() */
	@Override
	public int getScore() {
		return 0;
	}

	/** @see lorlenex.features.GidrahFeature#getHitPoints() */
	@Override
	public int getHitPoints() {
		return 0;
	}

	/** @see lorlenex.features.GidrahFeature#getArmour() */
	@Override
	public int getArmour() {
		return 0;
	}

	/**
	 * @see lorlenex.features.GidrahFeature#getDifficulty()
	 */
	@Override
	public int getDifficulty() {
		return 0;
	}

}
