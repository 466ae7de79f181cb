/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: a line of text laid
 * out in a rectangle.
 */
package com.shavenpuppy.jglib.opengl;

import org.lwjgl.util.ReadableRectangle;
import org.lwjgl.util.Rectangle;

import com.shavenpuppy.jglib.TextLayout;

public class GLTextArea {

	/** Vertical alignments */
	public static final int TOP = 0;
	public static final int CENTERED = 1;
	public static final int BOTTOM = 2;

	private GLFont font;
	private String text = "";
	private int horizontalAlignment = TextLayout.LEFT;
	private int verticalAlignment = TOP;
	private final Rectangle bounds = new Rectangle();

	public void setFont(GLFont font) {
		this.font = font;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setHorizontalAlignment(int horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
	}

	public void setVerticalAlignment(int verticalAlignment) {
		this.verticalAlignment = verticalAlignment;
	}

	public void setBounds(ReadableRectangle bounds) {
		this.bounds.setBounds(bounds);
	}

	/**
	 * Draws the text in the renderer's current colour, one line under another
	 */
	public void render(SimpleRenderer renderer) {
		renderer.glRender(() -> {
			String[] lines = text.split("\n");
			float lineHeight = font.getHeight(), height = lineHeight * lines.length;
			float y = bounds.getY();
			if (verticalAlignment == CENTERED) {
				y += (bounds.getHeight() - height) / 2f;
			} else if (verticalAlignment == TOP) {
				y += bounds.getHeight() - height;
			}
			for (int i = 0; i < lines.length; i++) {
				float x = bounds.getX(), width = font.getCharWidth() * lines[i].length();
				if (horizontalAlignment == TextLayout.CENTERED) {
					x += (bounds.getWidth() - width) / 2f;
				} else if (horizontalAlignment == TextLayout.RIGHT) {
					x += bounds.getWidth() - width;
				}
				font.draw(lines[i], x, y + (lines.length - 1 - i) * lineHeight);
			}
		});
	}

}
