package net.telvaza.applet.effects;

import com.shavenpuppy.jglib.TextLayout;
import com.shavenpuppy.jglib.interpolators.ColorInterpolator;
import com.shavenpuppy.jglib.interpolators.LinearInterpolator;
import com.shavenpuppy.jglib.openal.ALBuffer;
import com.shavenpuppy.jglib.opengl.ColorUtil;
import com.shavenpuppy.jglib.opengl.GLFont;
import com.shavenpuppy.jglib.opengl.GLRenderable;
import com.shavenpuppy.jglib.opengl.GLTextArea;

import net.telvaza.applet.Game;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.Color;
import org.lwjgl.util.ReadableColor;
import org.lwjgl.util.Rectangle;

/**
 * A line of text centred on a point. After its delay it shows in its colour for a while, then
 * fades towards its fade colour and out.
 */
public class LabelEffect extends Effect {

	/** Scratch color for interpolation */
	private static final Color cachedColor = new Color();

	/** SETUP for rendering */
	private static final GLRenderable SETUP = new GLRenderable() {

		@Override
		public void render() {
			// Text is textured, and its colour premultiplied.
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);
			GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_MODE, GL11.GL_MODULATE);
		}

	};

	/** The text */
	private final GLTextArea textArea = new GLTextArea();
	/** Scratch bounds: an empty rectangle at the centre, which the text is centred on */
	private final Rectangle bounds = new Rectangle();

	/** Colour while showing */
	private final ReadableColor color;
	/** Colour faded towards */
	private final ReadableColor fadeColor;
	/** Ticks shown at full colour */
	private final int duration;
	/** Ticks to fade over */
	private final int fadeDuration;

	/** Centre */
	private float x, y;
	/** Velocity */
	private float vx, vy;
	/** Acceleration */
	private float ax, ay;
	/** Drawn? */
	private boolean visible;
	/** Ticks left before it shows */
	private int delay;
	/** Played when it shows; may be null */
	private ALBuffer sound;
	/** Ticks shown; 0 until it shows */
	private int tick;

	/**
	 * Constructor for LabelEffect.
	 * @param font
	 * @param text
	 * @param color the colour while showing
	 * @param fadeColor the colour it fades towards as it fades out
	 * @param duration ticks shown at full colour
	 * @param fadeDuration ticks to fade over
	 */
	public LabelEffect(GLFont font, String text, ReadableColor color, ReadableColor fadeColor, int duration, int fadeDuration) {
		this.color = color;
		this.fadeColor = fadeColor;
		this.duration = duration;
		this.fadeDuration = fadeDuration;
		textArea.setFont(font);
		textArea.setText(text);
		textArea.setHorizontalAlignment(TextLayout.CENTERED);
		textArea.setVerticalAlignment(GLTextArea.CENTERED);
	}

	/**
	 * Set the centre of the text
	 * @param x
	 * @param y
	 */
	public void setLocation(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setVelocity(float vx, float vy) {
		this.vx = vx;
		this.vy = vy;
	}

	public void setAcceleration(float ax, float ay) {
		this.ax = ax;
		this.ay = ay;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * @param delay ticks to wait before showing
	 */
	public void setDelay(int delay) {
		this.delay = delay;
	}

	/**
	 * @param sound played when the label shows; null plays nothing
	 */
	public void setSound(ALBuffer sound) {
		this.sound = sound;
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.effects.Effect#doTick()
	 */
	@Override
	protected void doTick() {
		if (delay > 0) {
			delay --;
			return;
		}
		if (tick == 0 && sound != null) {
			Game.allocateSound(sound);
		}
		tick ++;
		x += vx;
		y += vy;
		vx += ax;
		vy += ay;
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.TickableObject#render()
	 */
	@Override
	protected void render() {
		if (!visible || tick == 0) {
			return;
		}
		int alpha;
		if (tick <= duration) {
			cachedColor.setColor(color);
			alpha = 255;
		} else {
			// Runs from 0 when fading starts to 1 when it ends.
			float ratio = (float) (tick - duration) / fadeDuration;
			ColorInterpolator.interpolate(color, fadeColor, ratio, LinearInterpolator.instance, cachedColor);
			alpha = (int) (255 * (1.0f - ratio));
		}

		bounds.setBounds((int) (x + getOffset().getX()), (int) (y + getOffset().getY()), 0, 0);
		textArea.setBounds(bounds);

		glRender(SETUP);
		ColorUtil.setGLColorPre(cachedColor, alpha, this);
		textArea.render(this);
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.effects.Effect#getDefaultLayer()
	 */
	@Override
	public int getDefaultLayer() {
		return 8;
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.effects.Effect#isEffectActive()
	 */
	@Override
	public boolean isEffectActive() {
		// Ends once the fade is over.
		return tick < duration + fadeDuration;
	}

}
