package net.telvaza.applet.widgets;

import com.shavenpuppy.jglib.opengl.ColorUtil;
import com.shavenpuppy.jglib.opengl.GLRenderable;

import net.telvaza.applet.Area;
import net.telvaza.applet.TickableObject;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.ReadableColor;
import org.lwjgl.util.ReadableRectangle;

/**
 * A row of bars across a screen area: the first few, the used ones, in one colour and the rest
 * in another. Made by a PowerDisplayFeature.
 */
public class PowerDisplay extends TickableObject {

	/** Layer drawn on, above the HUD */
	private static final int LAYER = 7;

	/** Gap between bars, in units */
	private static final float GAP = 1.0f;

	/** SETUP for rendering */
	private static final GLRenderable SETUP = new GLRenderable() {

		@Override
		public void render() {
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);
			GL11.glDisable(GL11.GL_TEXTURE_2D);
		}

	};

	/** The area that bounds the bars */
	private final Area area;
	/** Number of bars */
	private final int bars;
	/** Colour of used bars */
	private final ReadableColor usedColor;
	/** Colour of empty bars */
	private final ReadableColor emptyColor;

	/** The area's bounds */
	private ReadableRectangle bounds;
	/** Bars used */
	private int used;
	/** Alpha */
	private int alpha = 255;

	/**
	 * Constructor for PowerDisplay.
	 */
	PowerDisplay(Area area, int bars, ReadableColor usedColor, ReadableColor emptyColor) {
		this.area = area;
		this.bars = bars;
		this.usedColor = usedColor;
		this.emptyColor = emptyColor;
		bounds = area.getBounds();
		setLayer(LAYER);
	}

	/**
	 * @param used the number of bars drawn in the used colour
	 */
	public void setUsed(int used) {
		this.used = used;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	/**
	 * Re-read the area's bounds
	 */
	public void onResized() {
		bounds = area.getBounds();
	}

	/**
	 * Remove the display
	 */
	public void cleanup() {
		remove();
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.TickableObject#render()
	 */
	@Override
	protected void render() {
		int numUsed = Math.max(0, Math.min(used, bars));
		float barWidth = (float) bounds.getWidth() / bars;
		float bottom = bounds.getY();
		float top = bounds.getY() + bounds.getHeight();

		glRender(SETUP);
		// Each bar is a quad, drawn as two triangles 0-1-2 and 0-2-3.
		short[] indices = new short[bars * 6];
		for (int i = 0; i < bars; i ++) {
			ReadableColor color = i < numUsed ? usedColor : emptyColor;
			ColorUtil.setGLColorPre(color, color.getAlpha() * alpha / 255, this);
			float left = bounds.getX() + i * barWidth;
			float right = left + barWidth - GAP;
			short idx = glVertex2f(left, bottom);
			glVertex2f(right, bottom);
			glVertex2f(right, top);
			glVertex2f(left, top);
			indices[i * 6] = idx;
			indices[i * 6 + 1] = (short) (idx + 1);
			indices[i * 6 + 2] = (short) (idx + 2);
			indices[i * 6 + 3] = idx;
			indices[i * 6 + 4] = (short) (idx + 2);
			indices[i * 6 + 5] = (short) (idx + 3);
		}
		glRender(GL11.GL_TRIANGLES, indices);
	}

}
