/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: allocates the
 * sprites of one screen, animates them and draws them layer by layer.
 */
package com.shavenpuppy.jglib.sprites;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.lwjgl.opengl.GL11;

public class SpriteEngine {

	/** Engines by name, so that sprites read back from a saved game find theirs */
	private static final Map<String, SpriteEngine> ENGINES = new HashMap<>();

	private final String name;
	private final List<Sprite> sprites = new ArrayList<>();

	public SpriteEngine(String name) {
		this.name = name;
		ENGINES.put(name, this);
	}

	static SpriteEngine get(String name) {
		return ENGINES.get(name);
	}

	String getName() {
		return name;
	}

	public Sprite allocate() {
		Sprite sprite = new Sprite(this);
		sprites.add(sprite);
		return sprite;
	}

	void add(Sprite sprite) {
		sprites.add(sprite);
	}

	void remove(Sprite sprite) {
		sprites.remove(sprite);
	}

	/**
	 * Deallocates every sprite
	 */
	public void clear() {
		for (Sprite sprite : new ArrayList<>(sprites)) {
			sprite.deallocate();
		}
	}

	/**
	 * Runs the sprites' animations
	 */
	public void tick() {
		for (Sprite sprite : new ArrayList<>(sprites)) {
			sprite.tick();
		}
	}

	/**
	 * Adds the layers that hold sprites
	 */
	public void getLayers(Set<Integer> layers) {
		for (Sprite sprite : sprites) {
			layers.add(sprite.getLayer());
		}
	}

	/**
	 * Draws the sprites of one layer
	 */
	public void render(int layer) {
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		for (Sprite sprite : sprites) {
			if (sprite.getLayer() == layer) {
				sprite.render();
			}
		}
	}

}
