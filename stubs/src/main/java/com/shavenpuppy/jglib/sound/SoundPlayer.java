/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: a pool of voices,
 * each an OpenAL source.
 */
package com.shavenpuppy.jglib.sound;

import org.lwjgl.openal.AL;
import org.lwjgl.openal.AL10;

import com.shavenpuppy.jglib.openal.ALBuffer;

public class SoundPlayer {

	private final SoundEffect[] voices;

	public SoundPlayer(int voices) {
		this.voices = new SoundEffect[voices];
	}

	/**
	 * Makes the voices' sources; none when AL is not running
	 */
	public void create() {
		if (!AL.isCreated()) {
			return;
		}
		for (int i = 0; i < voices.length; i++) {
			voices[i] = new SoundEffect(AL10.alGenSources());
		}
	}

	/**
	 * Plays a buffer on a free voice
	 * @return the sound, or null when no voice is free
	 */
	public SoundEffect allocate(ALBuffer buffer, Object owner) {
		for (SoundEffect voice : voices) {
			if (voice != null && voice.isFree()) {
				voice.start(buffer, owner);
				return voice;
			}
		}
		return null;
	}

	/**
	 * Called each tick: voices that have finished become free
	 */
	public void play() {
		for (SoundEffect voice : voices) {
			if (voice != null && voice.isFree()) {
				voice.release();
			}
		}
	}

	public void destroy() {
		for (int i = 0; i < voices.length; i++) {
			if (voices[i] != null && AL.isCreated()) {
				voices[i].delete();
			}
			voices[i] = null;
		}
	}

}
