/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: a font, its ASCII
 * glyphs rasterised with AWT into a texture the first time it draws.
 */
package com.shavenpuppy.jglib.opengl;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

import com.shavenpuppy.jglib.resources.Feature;

public class GLFont extends Feature {

	private static final long serialVersionUID = 1L;

	private static final int FIRST = 32, COLUMNS = 16, ROWS = 6;
	/** Glyphs are rasterised at this many pixels to the unit they are drawn at */
	private static final int OVERSAMPLE = 2;

	/** Height in units */
	private int size = 8;
	private boolean bold;

	private transient int texture;
	private transient int cellWidth, cellHeight;

	public GLFont(String name) {
		super(name);
	}

	/**
	 * @return the width of a character, in units
	 */
	float getCharWidth() {
		build();
		return (float) cellWidth / OVERSAMPLE;
	}

	/**
	 * @return the height of a line, in units
	 */
	float getHeight() {
		build();
		return (float) cellHeight / OVERSAMPLE;
	}

	private void build() {
		if (texture != 0) {
			return;
		}
		System.setProperty("java.awt.headless", "true");
		Font font = new Font(Font.MONOSPACED, bold ? Font.BOLD : Font.PLAIN, size * OVERSAMPLE);
		Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
		FontMetrics metrics = g.getFontMetrics(font);
		cellWidth = metrics.charWidth('W');
		cellHeight = metrics.getHeight();
		g.dispose();
		BufferedImage image = new BufferedImage(cellWidth * COLUMNS, cellHeight * ROWS, BufferedImage.TYPE_INT_ARGB);
		g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setFont(font);
		for (int c = 0; c < COLUMNS * ROWS; c++) {
			g.drawString(String.valueOf((char) (FIRST + c)), (c % COLUMNS) * cellWidth, (c / COLUMNS) * cellHeight + metrics.getAscent());
		}
		g.dispose();
		// White glyphs with premultiplied alpha, top row first as GL expects
		ByteBuffer pixels = BufferUtils.createByteBuffer(image.getWidth() * image.getHeight() * 4);
		for (int y = image.getHeight() - 1; y >= 0; y--) {
			for (int x = 0; x < image.getWidth(); x++) {
				byte alpha = (byte) (image.getRGB(x, y) >>> 24);
				pixels.put(alpha).put(alpha).put(alpha).put(alpha);
			}
		}
		pixels.flip();
		texture = GL11.glGenTextures();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, image.getWidth(), image.getHeight(), 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
	}

	/**
	 * Draws a line of text from its bottom left corner, in the current GL colour
	 */
	void draw(String text, float x, float y) {
		build();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
		GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_MODE, GL11.GL_MODULATE);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);
		float w = getCharWidth(), h = getHeight();
		GL11.glBegin(GL11.GL_QUADS);
		for (int i = 0; i < text.length(); i++) {
			int c = text.charAt(i) - FIRST;
			if (c < 0 || c >= COLUMNS * ROWS) {
				c = '?' - FIRST;
			}
			float u = (float) (c % COLUMNS) / COLUMNS, v = 1f - (float) (c / COLUMNS + 1) / ROWS;
			float du = 1f / COLUMNS, dv = 1f / ROWS, left = x + i * w;
			GL11.glTexCoord2f(u, v);
			GL11.glVertex2f(left, y);
			GL11.glTexCoord2f(u + du, v);
			GL11.glVertex2f(left + w, y);
			GL11.glTexCoord2f(u + du, v + dv);
			GL11.glVertex2f(left + w, y + h);
			GL11.glTexCoord2f(u, v + dv);
			GL11.glVertex2f(left, y + h);
		}
		GL11.glEnd();
		GL11.glDisable(GL11.GL_TEXTURE_2D);
	}

}
