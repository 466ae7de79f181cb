package net.telvaza.applet.effects;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.util.Point;
import org.lwjgl.util.ReadablePoint;

import net.telvaza.applet.Screen;
import net.telvaza.applet.TickableObject;

/**
 * A visual effect on a screen: ticked and drawn at its default layer until it is no longer
 * active. Locations are in play-area units; the screen's default offset is added when drawing.
 */
public abstract class Effect extends TickableObject {

	/** Offsets by screen, held by reference so that later changes show */
	private static final Map<Screen, ReadablePoint> OFFSETS = new HashMap<>();

	private static final ReadablePoint NO_OFFSET = new Point();

	private ReadablePoint offset = NO_OFFSET;

	/**
	 * Sets the offset that effects spawned on the screen are drawn at
	 */
	public static void setDefaultOffset(Screen screen, ReadablePoint offset) {
		OFFSETS.put(screen, offset);
	}

	@Override
	public void spawn(Screen screen) {
		offset = OFFSETS.getOrDefault(screen, NO_OFFSET);
		setLayer(getDefaultLayer());
		super.spawn(screen);
	}

	@Override
	public final void tick() {
		doTick();
		if (!isEffectActive()) {
			remove();
		}
	}

	/**
	 * @return the offset to draw at
	 */
	protected ReadablePoint getOffset() {
		return offset;
	}

	protected abstract void doTick();

	/**
	 * @return the layer the effect is drawn on
	 */
	public abstract int getDefaultLayer();

	/**
	 * @return false once the effect has finished
	 */
	public abstract boolean isEffectActive();

}
