/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: the immediate
 * renderer that drawn things draw through.
 */
package com.shavenpuppy.jglib.opengl;

public interface SimpleRenderer {

	/**
	 * Sets the colour of the vertices that follow
	 */
	void glColor4ub(byte r, byte g, byte b, byte a);

	/**
	 * Adds a vertex in the current colour
	 * @return the index of the vertex added
	 */
	short glVertex2f(float x, float y);

	/**
	 * Runs a piece of GL state or drawing now
	 */
	void glRender(GLRenderable renderable);

	/**
	 * Draws the vertices added so far, by index, with a GL primitive mode
	 */
	void glRender(int glMode, short[] indices);

}
