package lorlenex.effects;

import com.shavenpuppy.jglib.interpolators.ColorInterpolator;
import com.shavenpuppy.jglib.interpolators.LinearInterpolator;
import com.shavenpuppy.jglib.opengl.GLRenderable;

import net.telvaza.applet.effects.Effect;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.Color;
import org.lwjgl.util.ReadableColor;

/**
 * SpawnEffect
 */
public class SpawnEffect extends Effect {

	/** Scratch color for interpolation */
	private static final Color cachedColor = new Color();
	/** Size of quad */
	private static final int SIZE = 4;

	/** SETUP for rendering */
	private static final GLRenderable SETUP = new GLRenderable() {

		public void render() {
			// Blending with GL_ONE is additive, so overlapping effects brighten. Texturing is off
			// because vertices carry colour only.
			GL11.glEnable (GL11.GL_BLEND);
			GL11.glBlendFunc (GL11.GL_SRC_ALPHA, GL11.GL_ONE);
			GL11.glDisable (GL11.GL_TEXTURE_2D);
		}

	};

	/** Indices for rendering */
	private static final short[] INDICES = {
		0, 1, 2, 3, 4, 5, 6, 7, 0, 1
	};

	/** Center x */
	private float x;
	/** Center y */
	private float y;
	/** Start color */
	private ReadableColor startColor;
	/** End color */
	private ReadableColor endColor;
	/** Tick counter */
	private int tick;
	/** Duration */
	private int duration;

	/**
	 * Constructor for SpawnEffect.
	 */
	public SpawnEffect(int x, int y, ReadableColor color, int duration) {
		this.x = x;
		this.y = y;
		startColor = new Color (color.getRed(), color.getGreen(), color.getBlue(), 0);
		endColor = new Color (color.getRed(), color.getGreen(), color.getBlue(), 255);
		this.duration = duration;
	}

	/**
	 * Set the center of the effect
	 * @param x
	 * @param y
	 */
	public void setLocation (float x, float y) {
		this.x = x;
		this.y = y;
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
		// Runs from 0 at the start to 1 when tick reaches duration.
		float ratio = (float) tick/ duration;

		ColorInterpolator.interpolate (startColor, endColor, ratio, LinearInterpolator.instance, cachedColor);
		// The ring's inner edge sits (duration - tick) * 4 from the centre. For example, duration
		// 30 and tick 10 give 80, shrinking to 0 at the end.
		int dt = (duration - tick) << 2;

		int ox = getOffset().getX();
		int oy = getOffset().getY();

		byte r = cachedColor.getRedByte();
		byte g = cachedColor.getGreenByte();
		byte b = cachedColor.getBlueByte();

		// Render quad
		glRender(SETUP);
		// Outer corners get alpha 0 and inner corners 255, so each SIZE-wide band
		// fades outward.
		glColor4ub(r, g, b, (byte) 0);
		glVertex2f(x - dt - SIZE     + ox, y - dt - SIZE     + oy);
		glColor4ub(r, g, b, (byte) 255);
		glVertex2f(x - dt          + ox, y - dt          + oy);
		glColor4ub(r, g, b, (byte) 0);
		glVertex2f(x + dt + SIZE   + ox, y - dt - SIZE   + oy);
		glColor4ub(r, g, b, (byte) 255);
		glVertex2f(x + dt          + ox, y - dt          + oy);
		glColor4ub(r, g, b, (byte) 0);
		glVertex2f(x + dt + SIZE  + ox, y + dt + SIZE + oy);
		glColor4ub(r, g, b, (byte) 255);
		glVertex2f(x + dt         + ox, y + dt         + oy);
		glColor4ub(r, g, b, (byte) 0);
		glVertex2f(x - dt - SIZE  + ox, y + dt + SIZE  + oy);
		glColor4ub(r, g, b, (byte) 255);
		glVertex2f(x - dt         + ox, y + dt         + oy);

		glRender (GL11.GL_TRIANGLE_STRIP, INDICES);
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.effects.Effect#getDefaultLayer()
	 */
	@Override
	public int getDefaultLayer() {
		return 5;
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.effects.Effect#isEffectActive()
	 */
	@Override
	public boolean isEffectActive() {
		// Ends once tick reaches duration, when the ring has collapsed onto the centre.
		if (tick < duration) {
			return true;
		} else {
			return false;
		}
	}

}
