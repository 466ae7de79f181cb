/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: a sprite image.
 * There is no art, so it is a blank placeholder: a quad of its size and tint.
 */
package com.shavenpuppy.jglib.sprites;

import org.lwjgl.util.Color;

public class SpriteImage extends Appearance {

	private static final long serialVersionUID = 1L;

	int width = 8;
	int height = 8;
	Color color = new Color(Color.WHITE);

	public SpriteImage(String name) {
		super(name);
	}

	@Override
	void animate(Sprite sprite) {
		sprite.image = this;
	}

}
