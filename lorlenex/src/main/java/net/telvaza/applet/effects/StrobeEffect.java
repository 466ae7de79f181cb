package net.telvaza.applet.effects;

import com.shavenpuppy.jglib.opengl.ColorUtil;
import com.shavenpuppy.jglib.opengl.GLRenderable;

import net.telvaza.applet.Screen;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.ReadableColor;

/**
 * A flash of colour over the whole screen, fading out over its duration
 */
public class StrobeEffect extends Effect {

	/** SETUP for rendering */
	private static final GLRenderable SETUP = new GLRenderable() {

		@Override
		public void render() {
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);
			GL11.glDisable(GL11.GL_TEXTURE_2D);
		}

	};

	/** Indices for rendering: two triangles, 0-1-2 and 0-2-3 */
	private static final short[] INDICES = {
		0, 1, 2, 0, 2, 3
	};

	/** Flash colour */
	private final ReadableColor color;
	/** Ticks to fade over */
	private final int duration;

	/** The screen flashed */
	private Screen screen;
	/** Tick counter */
	private int tick;

	/**
	 * Constructor for StrobeEffect.
	 */
	public StrobeEffect(ReadableColor color, int duration) {
		this.color = color;
		this.duration = duration;
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.effects.Effect#spawn(net.telvaza.applet.Screen)
	 */
	@Override
	public void spawn(Screen screen) {
		this.screen = screen;
		super.spawn(screen);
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
		// Covers the whole screen, so no offset.
		glRender(SETUP);
		ColorUtil.setGLColorPre(color, color.getAlpha() * (duration - tick) / duration, this);
		glVertex2f(0, 0);
		glVertex2f(screen.getWidth(), 0);
		glVertex2f(screen.getWidth(), screen.getHeight());
		glVertex2f(0, screen.getHeight());
		glRender(GL11.GL_TRIANGLES, INDICES);
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.effects.Effect#getDefaultLayer()
	 */
	@Override
	public int getDefaultLayer() {
		return 100;
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.effects.Effect#isEffectActive()
	 */
	@Override
	public boolean isEffectActive() {
		return tick < duration;
	}

}
