/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: one step of an
 * animation.
 */
package com.shavenpuppy.jglib.sprites;

import com.shavenpuppy.jglib.Resource;

public abstract class Command extends Resource {

	private static final long serialVersionUID = 1L;

	/**
	 * Runs this command on a sprite
	 * @return true to go on with the sprite's next command in the same tick
	 */
	public abstract boolean execute(Sprite target);

}
