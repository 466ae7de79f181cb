/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: text
 * alignment constants.
 */
package com.shavenpuppy.jglib;

/**
 * Horizontal text alignments
 */
public class TextLayout {

	public static final int LEFT = 0;
	public static final int CENTERED = 1;
	public static final int RIGHT = 2;

	private TextLayout() {
	}

}
