package net.telvaza.applet;

import com.shavenpuppy.jglib.resources.Feature;

/**
 * The game's settings from data
 */
public class Configuration extends Feature {

	private static final long serialVersionUID = 1L;

	/** The last level of the demo; 0 for none */
	private int maxLevel;

	public Configuration(String name) {
		super(name);
	}

	public int getMaxLevel() {
		return maxLevel;
	}

}
