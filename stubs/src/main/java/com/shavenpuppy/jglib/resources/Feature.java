/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: the base
 * class of the game's data-driven features.
 */
package com.shavenpuppy.jglib.resources;

import com.shavenpuppy.jglib.Resource;

/**
 * A resource that describes a kind of thing in the game
 */
public class Feature extends Resource {

	private static final long serialVersionUID = 1L;

	public Feature() {
	}

	public Feature(String name) {
		super(name);
	}

}
