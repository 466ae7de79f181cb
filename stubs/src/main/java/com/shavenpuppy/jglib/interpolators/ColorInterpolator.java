/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: colour
 * interpolation, channel by channel.
 */
package com.shavenpuppy.jglib.interpolators;

import org.lwjgl.util.Color;
import org.lwjgl.util.ReadableColor;

public class ColorInterpolator {

	private ColorInterpolator() {
	}

	/**
	 * Writes the colour at ratio between from and to into dest
	 * @return dest
	 */
	public static Color interpolate(ReadableColor from, ReadableColor to, float ratio, Interpolator interpolator, Color dest) {
		dest.set(channel(from.getRed(), to.getRed(), ratio, interpolator), channel(from.getGreen(), to.getGreen(), ratio, interpolator),
				channel(from.getBlue(), to.getBlue(), ratio, interpolator), channel(from.getAlpha(), to.getAlpha(), ratio, interpolator));
		return dest;
	}

	private static int channel(int from, int to, float ratio, Interpolator interpolator) {
		return Math.max(0, Math.min(255, (int) interpolator.interpolate(from, to, ratio)));
	}

}
