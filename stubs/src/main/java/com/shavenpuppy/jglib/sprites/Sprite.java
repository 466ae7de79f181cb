/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: a sprite, drawn by
 * the sprite engine it was allocated from. Saved games hold sprites, so it is Serializable: its
 * appearance is kept by name and it re-attaches to its engine when read back.
 */
package com.shavenpuppy.jglib.sprites;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;

import com.shavenpuppy.jglib.Resources;

public class Sprite implements Serializable {

	private static final long serialVersionUID = 1L;

	private transient SpriteEngine engine;
	private final String engineName;
	private transient Appearance appearance;
	private String appearanceName;
	transient SpriteImage image;
	private String imageName;
	/** Ticks into the current animation frame */
	int tick;

	private float x, y, z;
	private int angle, layer, event, sequence;
	private boolean allocated = true, visible = true, active = true, mirrored, paused, flash;

	Sprite(SpriteEngine engine) {
		this.engine = engine;
		engineName = engine.getName();
	}

	/**
	 * Gives this sprite back to its engine
	 */
	public void deallocate() {
		if (allocated) {
			allocated = false;
			engine.remove(this);
		}
	}

	public void setAppearance(Appearance appearance) {
		if (appearance == this.appearance) {
			return;
		}
		this.appearance = appearance;
		sequence = 0;
		tick = 0;
		image = null;
		if (appearance != null) {
			appearance.animate(this);
		}
	}

	void tick() {
		if (!paused && appearance != null) {
			appearance.animate(this);
		}
	}

	public void setLocation(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * @return the location, in dest or in a new vector when dest is null
	 */
	public Vector3f getLocation(Vector3f dest) {
		if (dest == null) {
			dest = new Vector3f();
		}
		dest.set(x, y, z);
		return dest;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setFlash(boolean flash) {
		this.flash = flash;
	}

	public void setEvent(int event) {
		this.event = event;
	}

	public int getEvent() {
		return event;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	int getLayer() {
		return layer;
	}

	public void setMirrored(boolean mirrored) {
		this.mirrored = mirrored;
	}

	/**
	 * @param angle 65536 to the turn, counter-clockwise from +x; wrapped into 0..65535
	 */
	public void setAngle(int angle) {
		this.angle = angle & 0xFFFF;
	}

	public int getAngle() {
		return angle;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	/**
	 * Draws a blank quad of the current image's size and tint; white while flashing
	 */
	void render() {
		if (!visible || !active || image == null) {
			return;
		}
		GL11.glPushMatrix();
		GL11.glTranslatef(x, y, 0f);
		GL11.glRotatef(angle * 360f / 65536f, 0f, 0f, 1f);
		GL11.glScalef(mirrored ? -1f : 1f, 1f, 1f);
		if (flash) {
			GL11.glColor4ub((byte) -1, (byte) -1, (byte) -1, (byte) -1);
		} else {
			GL11.glColor4ub(image.color.getRedByte(), image.color.getGreenByte(), image.color.getBlueByte(), image.color.getAlphaByte());
		}
		float w = image.width / 2f, h = image.height / 2f;
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glVertex2f(-w, -h);
		GL11.glVertex2f(w, -h);
		// A notch at the front shows the facing
		GL11.glVertex2f(w, h);
		GL11.glVertex2f(-w, h * 0.5f);
		GL11.glEnd();
		GL11.glPopMatrix();
	}

	private void writeObject(ObjectOutputStream stream) throws IOException {
		appearanceName = appearance == null ? null : appearance.getName();
		imageName = image == null ? null : image.getName();
		stream.defaultWriteObject();
	}

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		stream.defaultReadObject();
		if (appearanceName != null) {
			appearance = (Appearance) Resources.get(appearanceName);
		}
		if (imageName != null) {
			image = (SpriteImage) Resources.get(imageName);
		}
		if (allocated) {
			engine = SpriteEngine.get(engineName);
			engine.add(this);
		}
	}

}
