package net.telvaza.applet;

import java.util.Arrays;

import com.shavenpuppy.jglib.opengl.GLRenderable;
import com.shavenpuppy.jglib.opengl.SimpleRenderer;

import org.lwjgl.opengl.GL11;

/**
 * A tickable that draws itself on its screen's layer, through an immediate renderer: vertices
 * are added in the current colour and drawn by index.
 */
public class TickableObject implements Tickable, SimpleRenderer {

	private int layer;
	private boolean active;

	private float[] vertices = new float[64];
	private byte[] colors = new byte[128];
	private int numVertices;
	private byte red = -1, green = -1, blue = -1, alpha = -1;

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public int getLayer() {
		return layer;
	}

	@Override
	public void spawn(Screen screen) {
		active = true;
		screen.addTickable(this);
	}

	@Override
	public void remove() {
		active = false;
	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public void tick() {
	}

	@Override
	public void update() {
	}

	/**
	 * Draws this object, called by the screen with the vertices cleared
	 */
	protected void render() {
	}

	final void draw() {
		numVertices = 0;
		render();
	}

	@Override
	public void glColor4ub(byte r, byte g, byte b, byte a) {
		red = r;
		green = g;
		blue = b;
		alpha = a;
		// Also current, for text drawn straight after
		GL11.glColor4ub(r, g, b, a);
	}

	@Override
	public short glVertex2f(float x, float y) {
		if (numVertices * 2 == vertices.length) {
			vertices = Arrays.copyOf(vertices, vertices.length * 2);
			colors = Arrays.copyOf(colors, colors.length * 2);
		}
		vertices[numVertices * 2] = x;
		vertices[numVertices * 2 + 1] = y;
		colors[numVertices * 4] = red;
		colors[numVertices * 4 + 1] = green;
		colors[numVertices * 4 + 2] = blue;
		colors[numVertices * 4 + 3] = alpha;
		return (short) numVertices++;
	}

	@Override
	public void glRender(GLRenderable renderable) {
		renderable.render();
	}

	@Override
	public void glRender(int glMode, short[] indices) {
		GL11.glBegin(glMode);
		for (short i : indices) {
			GL11.glColor4ub(colors[i * 4], colors[i * 4 + 1], colors[i * 4 + 2], colors[i * 4 + 3]);
			GL11.glVertex2f(vertices[i * 2], vertices[i * 2 + 1]);
		}
		GL11.glEnd();
	}

}
