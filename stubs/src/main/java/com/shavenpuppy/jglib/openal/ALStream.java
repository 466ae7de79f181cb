/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: streamed music. It is
 * silent, so a stream is held as one placeholder buffer.
 */
package com.shavenpuppy.jglib.openal;

public class ALStream extends ALBuffer {

	private static final long serialVersionUID = 1L;

	public ALStream(String name) {
		super(name);
	}

}
