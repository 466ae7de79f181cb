package net.telvaza.applet;

import java.io.Serializable;

/**
 * The state of a game in progress, saved to resume it
 */
public abstract class GameState implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts a new game
	 */
	public abstract void init();

	/**
	 * Carries on a game read back from a save
	 */
	public abstract void reinit();

}
