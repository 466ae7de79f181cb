/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: a sound, held in an
 * OpenAL buffer once AL is running. Its wave is a silent placeholder.
 */
package com.shavenpuppy.jglib.openal;

import org.lwjgl.openal.AL;
import org.lwjgl.openal.AL10;

import com.shavenpuppy.jglib.resources.Feature;

public class ALBuffer extends Feature {

	private static final long serialVersionUID = 1L;

	private float gain = 1f;
	private int type;

	private transient Wave wave;
	private transient int buffer;

	public ALBuffer(String name) {
		super(name);
	}

	public float getGain() {
		return gain;
	}

	public Wave getWave() {
		if (wave == null) {
			wave = new Wave(type);
		}
		return wave;
	}

	/**
	 * @return the AL buffer, made on first use; 0 when AL is not running
	 */
	public int getBufferID() {
		if (buffer == 0 && AL.isCreated()) {
			buffer = AL10.alGenBuffers();
			AL10.alBufferData(buffer, AL10.AL_FORMAT_MONO16, getWave().data, Wave.FREQUENCY);
		}
		return buffer;
	}

	@Override
	protected void doDestroy() {
		if (buffer != 0 && AL.isCreated()) {
			AL10.alDeleteBuffers(buffer);
		}
		buffer = 0;
	}

}
