/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: eased
 * interpolation, slow at both ends.
 */
package com.shavenpuppy.jglib.interpolators;

public class SineInterpolator implements Interpolator {

	public static final SineInterpolator instance = new SineInterpolator();

	private SineInterpolator() {
	}

	@Override
	public float interpolate(float from, float to, float ratio) {
		return from + (to - from) * (float) (1.0 - Math.cos(Math.PI * ratio)) / 2.0f;
	}

}
