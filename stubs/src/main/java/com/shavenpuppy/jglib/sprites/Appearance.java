/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: what a sprite
 * looks like, a still image or an animation.
 */
package com.shavenpuppy.jglib.sprites;

import com.shavenpuppy.jglib.resources.Feature;

public abstract class Appearance extends Feature {

	private static final long serialVersionUID = 1L;

	public Appearance(String name) {
		super(name);
	}

	/**
	 * Shows this appearance on a sprite, once a tick
	 */
	abstract void animate(Sprite sprite);

}
