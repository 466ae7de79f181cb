/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: a piece of GL
 * state or drawing to run in order with the rest.
 */
package com.shavenpuppy.jglib.opengl;

public interface GLRenderable {

	void render();

}
