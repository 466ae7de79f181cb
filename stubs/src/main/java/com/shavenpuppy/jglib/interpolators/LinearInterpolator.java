/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: straight-line
 * interpolation.
 */
package com.shavenpuppy.jglib.interpolators;

public class LinearInterpolator implements Interpolator {

	public static final LinearInterpolator instance = new LinearInterpolator();

	private LinearInterpolator() {
	}

	@Override
	public float interpolate(float from, float to, float ratio) {
		return from + (to - from) * ratio;
	}

}
