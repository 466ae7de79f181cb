/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: a sound playing on
 * an OpenAL source. Only its owner may change it. One made without a source plays nothing.
 */
package com.shavenpuppy.jglib.sound;

import org.lwjgl.openal.AL10;

import com.shavenpuppy.jglib.openal.ALBuffer;

public class SoundEffect {

	private final int source;
	private ALBuffer buffer;
	private Object owner;

	/**
	 * A silent sound, for when there is no voice to play on
	 */
	public SoundEffect() {
		this(0);
	}

	SoundEffect(int source) {
		this.source = source;
	}

	void start(ALBuffer buffer, Object owner) {
		this.buffer = buffer;
		this.owner = owner;
		AL10.alSourceStop(source);
		AL10.alSourcei(source, AL10.AL_BUFFER, buffer.getBufferID());
		AL10.alSourcef(source, AL10.AL_GAIN, buffer.getGain());
		AL10.alSourcePlay(source);
	}

	boolean isFree() {
		return owner == null || AL10.alGetSourcei(source, AL10.AL_SOURCE_STATE) != AL10.AL_PLAYING;
	}

	void release() {
		owner = null;
	}

	void delete() {
		AL10.alSourceStop(source);
		AL10.alDeleteSources(source);
	}

	private boolean isOwner(Object who) {
		return source != 0 && who == owner;
	}

	public ALBuffer getBuffer() {
		return buffer;
	}

	/**
	 * @param attenuated false to play at the same loudness wherever the sound is
	 */
	public void setAttenuated(boolean attenuated, Object who) {
		if (isOwner(who)) {
			AL10.alSourcef(source, AL10.AL_ROLLOFF_FACTOR, attenuated ? 1f : 0f);
		}
	}

	public void setGain(float gain, Object who) {
		if (isOwner(who)) {
			AL10.alSourcef(source, AL10.AL_GAIN, gain);
		}
	}

	/**
	 * @return the gain the sound plays at; 0 without a source
	 */
	public float getGain() {
		return source == 0 ? 0f : AL10.alGetSourcef(source, AL10.AL_GAIN);
	}

	public void setPosition(float x, float y, float z, Object who) {
		if (isOwner(who)) {
			AL10.alSource3f(source, AL10.AL_POSITION, x, y, z);
		}
	}

	public void stop(Object who) {
		if (isOwner(who)) {
			AL10.alSourceStop(source);
			owner = null;
		}
	}

}
