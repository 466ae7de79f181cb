/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: what the
 * interpolators share.
 */
package com.shavenpuppy.jglib.interpolators;

/**
 * Maps a ratio from 0 to 1 onto a value between two others
 */
public interface Interpolator {

	float interpolate(float from, float to, float ratio);

}
