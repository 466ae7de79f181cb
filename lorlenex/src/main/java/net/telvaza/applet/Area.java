/*
 * Holds a named rectangle from a screen's data and draws it: a filled panel in its colour scaled
 * by a fade alpha, then any text centred vertically within its bounds. Only visible areas report
 * containing a point, so hidden ones cannot be clicked. The text area is built on the first render
 * that has text and then kept, while the text itself is set again on every render.
 */
package net.telvaza.applet;

import com.shavenpuppy.jglib.TextLayout;
import com.shavenpuppy.jglib.opengl.ColorUtil;
import com.shavenpuppy.jglib.opengl.GLFont;
import com.shavenpuppy.jglib.opengl.GLTextArea;
import com.shavenpuppy.jglib.resources.Feature;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.Color;
import org.lwjgl.util.ReadableRectangle;
import org.lwjgl.util.Rectangle;

/**
 * A named rectangle of a screen, from the screen's data: a panel in its colour, a line of text, or
 * just bounds that the screen lays things out in. Visible areas with an id can be clicked.
 */
public class Area extends Feature {

	private static final long serialVersionUID = 1L;

	private String id;
	private int x, y, width, height, layer;
	private boolean visible = true;
	/** Panel colour; none when absent */
	private Color color;
	private Color textColor = new Color(Color.WHITE);
	private String text;
	private String font;
	private int align = TextLayout.CENTERED;

	private transient GLFont fontResource;
	/**
	 * Fade applied on top of both colours, 0 to 255; it is not saved, so a loaded area starts
	 * opaque.
	 */
	private transient int alpha = 255;
	private transient GLTextArea textArea;

	public String getId() {
		return id;
	}

	public ReadableRectangle getBounds() {
		return new Rectangle(x, y, width, height);
	}

	int getLayer() {
		return layer;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	boolean contains(int mouseX, int mouseY) {
		// Right and bottom edges are excluded: with x 10 and width 20, x runs from 10 to 29.
		return visible && mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
	}

	void render(TickableObject renderer) {
		if (!visible) {
			return;
		}
		if (color != null) {
			renderer.glRender(() -> {
				GL11.glDisable(GL11.GL_TEXTURE_2D);
				GL11.glEnable(GL11.GL_BLEND);
				GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);
			});
			// The fade scales the panel's own alpha in integer steps: colour alpha 200 at fade 128
			// gives 200*128/255 = 100.
			ColorUtil.setGLColorPre(color, color.getAlpha() * alpha / 255, renderer);
			// Corners go in order round the rectangle and are drawn as one fan starting from the
			// first returned index.
			short idx = renderer.glVertex2f(x, y);
			renderer.glVertex2f(x + width, y);
			renderer.glVertex2f(x + width, y + height);
			renderer.glVertex2f(x, y + height);
			renderer.glRender(GL11.GL_TRIANGLE_FAN, new short[] {idx, (short) (idx + 1), (short) (idx + 2), (short) (idx + 3)});
		}
		if (text != null) {
			// Font, alignment and bounds are read only when the text area is first built.
			if (textArea == null) {
				textArea = new GLTextArea();
				// Without a font resource, the small font is used.
				textArea.setFont(fontResource != null ? fontResource : Res.getSmallFont());
				textArea.setHorizontalAlignment(align);
				textArea.setVerticalAlignment(GLTextArea.CENTERED);
				textArea.setBounds(getBounds());
			}
			textArea.setText(text);
			// Text takes the fade alone as its alpha, not its colour's own alpha.
			ColorUtil.setGLColorPre(textColor, alpha, renderer);
			textArea.render(renderer);
		}
	}

}
