package net.telvaza.applet;

/**
 * Something that a screen ticks once a frame until it is no longer active
 */
public interface Tickable {

	/**
	 * Advance one tick
	 */
	void tick();

	/**
	 * Called after every tickable has ticked, to bring sprites up to date
	 */
	void update();

	/**
	 * @return false once finished, when the screen drops it
	 */
	boolean isActive();

	/**
	 * Finish
	 */
	void remove();

	/**
	 * Start on a screen
	 */
	void spawn(Screen screen);

	/**
	 * Start again on a screen, after a saved game is read back
	 */
	default void respawn(Screen screen) {
		spawn(screen);
	}

}
