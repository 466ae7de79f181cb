package net.telvaza.applet.widgets;

import com.shavenpuppy.jglib.resources.Feature;

import net.telvaza.applet.Screen;

import org.lwjgl.util.Color;

/**
 * A HUD bar made of blocks, from data: how many bars, the screen area it fills, and its colours.
 * Each spawn makes a new PowerDisplay.
 */
public class PowerDisplayFeature extends Feature {

	private static final long serialVersionUID = 1L;

	/** Number of bars */
	private int bars;
	/** Id of the screen area that bounds the bars */
	private String area;
	/** Colour of used bars */
	private Color usedColor = new Color(Color.WHITE);
	/** Colour of empty bars */
	private Color emptyColor = new Color(Color.DKGREY);

	/**
	 * Constructor for PowerDisplayFeature.
	 */
	public PowerDisplayFeature(String name) {
		super(name);
	}

	/**
	 * Spawn a new display on a screen, laid out in the screen's area
	 * @param screen
	 * @return the new display
	 */
	public PowerDisplay spawn(Screen screen) {
		PowerDisplay ret = new PowerDisplay(screen.getArea(area), bars, usedColor, emptyColor);
		ret.spawn(screen);
		return ret;
	}

	/**
	 * @return the number of bars
	 */
	public int getTotalBars() {
		return bars;
	}

}
