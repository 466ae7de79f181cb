package net.telvaza.applet.effects;

import java.io.Serializable;

import com.shavenpuppy.jglib.opengl.ColorUtil;
import com.shavenpuppy.jglib.opengl.GLBaseTexture;
import com.shavenpuppy.jglib.opengl.GLRenderable;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.ReadableColor;

/**
 * An expanding ring: its radius grows from 0 over its duration, and it fades out over the last
 * few ticks. Serializable because a saved game can hold one through a Mine; a restored blast is
 * no longer active.
 */
public class BlastEffect extends Effect implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Segments around the ring */
	private static final int SEGMENTS = 32;

	/** Indices for rendering: inner and outer vertices in turn, back round to the first pair */
	private static final short[] INDICES = new short[(SEGMENTS + 1) * 2];
	static {
		for (int i = 0; i < INDICES.length; i ++) {
			INDICES[i] = (short) (i % (SEGMENTS * 2));
		}
	}

	/** SETUP for rendering */
	private static final GLRenderable SETUP = new GLRenderable() {

		@Override
		public void render() {
			// The texture is a blank placeholder, so the ring is drawn in plain colour.
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);
			GL11.glDisable(GL11.GL_TEXTURE_2D);
		}

	};

	/** Colour of the ring's outer edge; the inner edge is clear */
	private static final ReadableColor COLOR = ReadableColor.WHITE;

	/** Center x */
	private final float x;
	/** Center y */
	private final float y;
	/** Ticks to grow over */
	private final int duration;
	/** Ticks of fading at the end */
	private final int fadeDuration;
	/** Final radius */
	private final float radius;
	/** Width of the ring */
	private final float width;
	/** The blast's texture; a blank placeholder, unused while there is no art */
	private final transient GLBaseTexture texture;

	/** Tick counter */
	private int tick;

	/**
	 * Constructor for BlastEffect.
	 * @param x
	 * @param y
	 * @param duration ticks to grow to the final radius, when the blast ends
	 * @param fadeDuration ticks of fading at the end
	 * @param radius the final radius
	 * @param width the width of the ring
	 * @param texture
	 */
	public BlastEffect(float x, float y, int duration, int fadeDuration, float radius, float width, GLBaseTexture texture) {
		this.x = x;
		this.y = y;
		this.duration = duration;
		this.fadeDuration = fadeDuration;
		this.radius = radius;
		this.width = width;
		this.texture = texture;
	}

	/**
	 * @return the current radius of the ring's outer edge
	 */
	public float getRadius() {
		return radius * tick / duration;
	}

	/**
	 * @return true in the last fadeDuration ticks
	 */
	public boolean isFading() {
		return tick >= duration - fadeDuration;
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.effects.Effect#doTick()
	 */
	@Override
	protected void doTick() {
		tick ++;
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.TickableObject#render()
	 */
	@Override
	protected void render() {
		int alpha = isFading() ? 255 * (duration - tick) / fadeDuration : 255;
		float outer = getRadius();
		float inner = Math.max(0.0f, outer - width);
		float cx = x + getOffset().getX();
		float cy = y + getOffset().getY();

		glRender(SETUP);
		for (int i = 0; i < SEGMENTS; i ++) {
			double angle = Math.PI * 2.0 * i / SEGMENTS;
			float cos = (float) Math.cos(angle);
			float sin = (float) Math.sin(angle);
			ColorUtil.setGLColorPre(COLOR, 0, this);
			glVertex2f(cx + cos * inner, cy + sin * inner);
			ColorUtil.setGLColorPre(COLOR, alpha, this);
			glVertex2f(cx + cos * outer, cy + sin * outer);
		}
		glRender(GL11.GL_TRIANGLE_STRIP, INDICES);
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.effects.Effect#getDefaultLayer()
	 */
	@Override
	public int getDefaultLayer() {
		return 4;
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.effects.Effect#isEffectActive()
	 */
	@Override
	public boolean isEffectActive() {
		// Ends once the ring reaches its final radius.
		return tick < duration;
	}

}
