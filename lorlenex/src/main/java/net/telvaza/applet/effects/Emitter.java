package net.telvaza.applet.effects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.shavenpuppy.jglib.opengl.ColorUtil;
import com.shavenpuppy.jglib.opengl.GLRenderable;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.ReadableColor;

/**
 * A spray of particles made by an EmitterFeature. New particles start at the emitter's current
 * location and fly outward in random directions, fading over their life.
 */
public class Emitter extends Effect {

	/** SETUP for rendering */
	private static final GLRenderable SETUP = new GLRenderable() {

		@Override
		public void render() {
			// Colours are premultiplied, and the particles are plain quads.
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);
			GL11.glDisable(GL11.GL_TEXTURE_2D);
		}

	};

	/**
	 * A particle
	 */
	private static class Particle {

		/** Location */
		float x, y;
		/** Velocity */
		final float vx, vy;
		/** Ticks lived */
		int age;

		Particle(float x, float y, float vx, float vy) {
			this.x = x;
			this.y = y;
			this.vx = vx;
			this.vy = vy;
		}

	}

	/** Particles emitted per tick */
	private final int rate;
	/** Ticks to emit for; 0 emits until removed */
	private final int duration;
	/** Particle life, in ticks */
	private final int life;
	/** Maximum particle speed */
	private final float speed;
	/** Side of a particle */
	private final float size;
	/** Particle colour */
	private final ReadableColor color;

	/** The live particles */
	private final List<Particle> particles = new ArrayList<>();

	/** Emitter location */
	private float x, y;
	/** Tick counter */
	private int tick;

	/**
	 * Constructor for Emitter.
	 */
	Emitter(int rate, int duration, int life, float speed, float size, ReadableColor color) {
		this.rate = rate;
		this.duration = duration;
		this.life = life;
		this.speed = speed;
		this.size = size;
		this.color = color;
	}

	/**
	 * Move the emitter; particles already out carry on where they are
	 * @param x
	 * @param y
	 */
	public void setLocation(float x, float y) {
		this.x = x;
		this.y = y;
	}

	private boolean isEmitting() {
		return duration == 0 || tick < duration;
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.effects.Effect#doTick()
	 */
	@Override
	protected void doTick() {
		for (Iterator<Particle> i = particles.iterator(); i.hasNext(); ) {
			Particle p = i.next();
			p.age ++;
			if (p.age >= life) {
				i.remove();
			} else {
				p.x += p.vx;
				p.y += p.vy;
			}
		}
		if (isEmitting()) {
			for (int i = 0; i < rate; i ++) {
				double angle = Math.random() * Math.PI * 2.0;
				float v = (float) Math.random() * speed;
				particles.add(new Particle(x, y, (float) Math.cos(angle) * v, (float) Math.sin(angle) * v));
			}
			tick ++;
		}
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.TickableObject#render()
	 */
	@Override
	protected void render() {
		if (particles.isEmpty()) {
			return;
		}
		float ox = getOffset().getX();
		float oy = getOffset().getY();
		float half = size / 2.0f;

		glRender(SETUP);
		// Each particle is a quad, drawn as two triangles 0-1-2 and 0-2-3.
		short[] indices = new short[particles.size() * 6];
		int n = 0;
		for (Particle p : particles) {
			ColorUtil.setGLColorPre(color, color.getAlpha() * (life - p.age) / life, this);
			short idx = glVertex2f(p.x - half + ox, p.y - half + oy);
			glVertex2f(p.x + half + ox, p.y - half + oy);
			glVertex2f(p.x + half + ox, p.y + half + oy);
			glVertex2f(p.x - half + ox, p.y + half + oy);
			indices[n ++] = idx;
			indices[n ++] = (short) (idx + 1);
			indices[n ++] = (short) (idx + 2);
			indices[n ++] = idx;
			indices[n ++] = (short) (idx + 2);
			indices[n ++] = (short) (idx + 3);
		}
		glRender(GL11.GL_TRIANGLES, indices);
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.effects.Effect#getDefaultLayer()
	 */
	@Override
	public int getDefaultLayer() {
		return 5;
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.effects.Effect#isEffectActive()
	 */
	@Override
	public boolean isEffectActive() {
		// Carries on after emitting until the last particle dies.
		return isEmitting() || !particles.isEmpty();
	}

}
