/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: random
 * numbers.
 */
package com.shavenpuppy.jglib.util;

import java.util.Random;

public class Util {

	private static final Random RANDOM = new Random();

	private Util() {
	}

	/**
	 * @return a random number from min to max, both included; min when max is not above it
	 */
	public static int random(int min, int max) {
		return max <= min ? min : min + RANDOM.nextInt(max - min + 1);
	}

}
