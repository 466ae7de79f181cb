package lorlenex.entities;

import net.telvaza.applet.Game;
import net.telvaza.applet.effects.BlastEffect;
import net.telvaza.applet.effects.StrobeEffect;

import org.lwjgl.util.ReadableColor;

import lorlenex.Entity;
import lorlenex.GameScreen;
import lorlenex.Res;

/**
 * The visible manifestation of a smart bomb
 */
public class SmartBombShock extends Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so it is null after a restore. doSpawn builds it and doRespawn removes the shock
	 * rather than rebuilding it.
	 */
	private transient BlastEffect effect;

	/** Length of time for the expanding blob */
	private static final int DURATION = 40;
	/** Final radius of the blob */
	private static final float FINALRADIUS = 400f;
	/** Initial radius of the blob */
	private static final float WIDTH = 400f;

	/**
	 * Constructor 
	 * @param x
	 * @param y
	 */
	public SmartBombShock(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/* (non-Javadoc)
	 * @see lorlenex.Entity#doSpawn()
	 */
	@Override
	protected void doSpawn() {
		// doTick and getRadius both read this effect, so it must exist before the first tick.
		effect = new BlastEffect(x, y, DURATION, 0, WIDTH, FINALRADIUS, Res.getSmartBombTexture());
		effect.spawn(GameScreen.getInstance());

		Game.allocateSound(Res.getSmartBombBuffer());

		StrobeEffect se = new StrobeEffect(ReadableColor.WHITE, 60);
		se.spawn(GameScreen.getInstance());

	}

	/* (non-Javadoc)
	 * @see lorlenex.Entity#doRespawn()
	 */
	@Override
	protected void doRespawn() {
		// A restored shock has no blast effect, so it removes itself at once instead of ticking.
		remove();
	}

	/* (non-Javadoc)
	 * @see lorlenex.Entity#doTick()
	 */
	@Override
	protected void doTick() {
		// The shock lives exactly as long as its blast effect.
		if (!effect.isActive()) {
			remove();
		}
	}

	/* (non-Javadoc)
	 * @see lorlenex.Entity#canCollide()
	 */
	@Override
	public boolean canCollide() {
		return true;
	}

	/* (non-Javadoc)
	 * @see lorlenex.Entity#onCollision(lorlenex.Entity)
	 */
	@Override
	public void onCollision(Entity entity) {
		// Double dispatch: the other entity decides how a shockwave affects it.
		entity.onCollisionWithShockwave(this);
	}

	/**
	 * @return the current radius of the blast
	 */
	public float getRadius() {
		// The collision radius tracks the blast's current radius.
		return effect.getRadius();
	}

}
