/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: the sample data of
 * a sound. There are no recordings, so it is a silent placeholder.
 */
package com.shavenpuppy.jglib.openal;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;

public class Wave {

	/** A quarter second of 16-bit mono */
	static final int FREQUENCY = 22050;

	private final int type;
	final ByteBuffer data = BufferUtils.createByteBuffer(FREQUENCY / 2);

	Wave(int type) {
		this.type = type;
	}

	/**
	 * @return the kind of sound, as the data says
	 */
	public int getType() {
		return type;
	}

}
