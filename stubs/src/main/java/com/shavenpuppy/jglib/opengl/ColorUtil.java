/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: colours with
 * premultiplied alpha.
 */
package com.shavenpuppy.jglib.opengl;

import org.lwjgl.util.ReadableColor;

public class ColorUtil {

	private ColorUtil() {
	}

	/**
	 * Sets the renderer's colour, premultiplied by alpha
	 */
	public static void setGLColorPre(ReadableColor color, int alpha, SimpleRenderer renderer) {
		renderer.glColor4ub((byte) (color.getRed() * alpha / 255), (byte) (color.getGreen() * alpha / 255), (byte) (color.getBlue() * alpha / 255), (byte) alpha);
	}

	/**
	 * Sets the renderer's colour, premultiplied by the colour's own alpha
	 */
	public static void setGLColorPre(ReadableColor color, SimpleRenderer renderer) {
		setGLColorPre(color, color.getAlpha(), renderer);
	}

}
