/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: a texture. There is
 * no art, so it is a blank placeholder that draws as plain colour.
 */
package com.shavenpuppy.jglib.opengl;

import com.shavenpuppy.jglib.resources.Feature;

public class GLBaseTexture extends Feature {

	private static final long serialVersionUID = 1L;

	public GLBaseTexture(String name) {
		super(name);
	}

}
