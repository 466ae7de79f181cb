/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: fixed-point
 * angles, 65536 to the turn.
 */
package com.shavenpuppy.jglib.util;

public class FPMath {

	/** Half a turn */
	public static final int HALF = 32768;
	/** A quarter turn */
	public static final int QUARTER = 16384;

	private FPMath() {
	}

	/**
	 * @return the angle in radians as a fixed-point angle from 0 to 65535
	 */
	public static int fpYaklyDegrees(double radians) {
		return (int) Math.round(radians * HALF / Math.PI) & 0xFFFF;
	}

}
