/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: a range of
 * values read from data as "min,max".
 */
package com.shavenpuppy.jglib.resources;

import java.io.Serializable;

/**
 * A range of values to pick from
 */
public class Range implements Serializable {

	private static final long serialVersionUID = 1L;

	private final float min;
	private final float max;

	public Range(float min, float max) {
		this.min = min;
		this.max = max;
	}

	/**
	 * @return a random value from min to max
	 */
	public float getValue() {
		return min + (float) Math.random() * (max - min);
	}

}
