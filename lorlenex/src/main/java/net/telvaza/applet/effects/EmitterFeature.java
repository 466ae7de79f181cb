package net.telvaza.applet.effects;

import com.shavenpuppy.jglib.resources.Feature;

import net.telvaza.applet.Screen;

import org.lwjgl.util.Color;

/**
 * A kind of particle spray, from data ("*.emitter"): how many particles, for how long, and how
 * they look. Each spawn makes a new Emitter.
 */
public class EmitterFeature extends Feature {

	private static final long serialVersionUID = 1L;

	/** Particles emitted per tick */
	private int rate = 1;
	/** Ticks to emit for; 0 emits until the emitter is removed */
	private int duration;
	/** Particle life, in ticks */
	private int life = 30;
	/** Maximum particle speed, in units per tick; each particle gets a random speed up to it */
	private float speed = 1.0f;
	/** Side of a particle, in units */
	private float size = 2.0f;
	/** Particle colour, which fades out over the particle's life */
	private Color color = new Color(Color.WHITE);

	/**
	 * Constructor for EmitterFeature.
	 */
	public EmitterFeature(String name) {
		super(name);
	}

	/**
	 * Spawn a new emitter on a screen
	 * @param screen
	 * @return the new emitter, at (0, 0) until setLocation is called
	 */
	public Emitter spawn(Screen screen) {
		Emitter ret = new Emitter(rate, duration, life, speed, size, color);
		ret.spawn(screen);
		return ret;
	}

}
