package lorlenex;

import com.shavenpuppy.jglib.sprites.Appearance;

import net.telvaza.applet.Tickable;

/**
 * In some ways this is misleadingly named, since a moveable does not HAVE to move. However,
 * the interface expresses that this is some kind of tickable thing that can be (at least in theory)
 * moved around by setting its location and velocity.
 */
public interface Moveable extends Tickable {

	/**
	 * @return the radius
	 */
	public float getRadius();

	/**
	 *  Set the appearance
	 *  @param animation
	 */
	public void setAppearance(Appearance animation);

	/**
	 * Set location
	 * @param x
	 * @param y
	 */
	public void setLocation(float x, float y);

	/**
	 * set velocity
	 * @param vx
	 * @param vy
	 */
	public void setVelocity(float vx, float vy);

	/**
	 * @return the x
	 */
	public float getX();

	/**
	 * @return the y
	 */
	public float getY();

	/**
	 * @return the vx
	 */
	public float getVX();

	/**
	 * @return the vy
	 */
	public float getVY();

	/**
	 * @return the event
	 */
	public int getEvent();

	/**
	 * @param event
	 */
	public void setEvent(int event);

	/**
	 * @param facing
	 */
	public void setFacing(int facing);

}
