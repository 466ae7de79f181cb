package lorlenex;

import com.shavenpuppy.jglib.sprites.Appearance;

/**
 * Interface to a Gidrah. This marks something that behaves like a Gidrah
 */
public interface Gidrah extends Moveable {

	/**
	 * @return the level of this Gidrah
	 */
	public int getLevel();

	/**
	 * Freeze this Gidrah
	 */
	public void freeze();

	/**
	 * Temporary freeze
	 */
	public void shortFreeze();

	/**
	 * @param targetX
	 * @param targetY
	 * @param accuracy
	 */
	public void shoot(float targetX, float targetY, int accuracy);

	/**
	 * Lay a bomb!
	 * @param targetX
	 * @param targetY
	 * @param delayedExplosion
	 */
	public void bomb(float targetX, float targetY, boolean delayedExplosion);

	/**
	 * Lay a mine
	 */
	public void layMine();

	/**
	 * @return true if this Gidrah is a threat
	 */
	public boolean isDangerous();

	/**
	 * Kill it
	 */
	public void kill(boolean forScoreOrBonus);

	/**
	 * @return the radius
	 */
	public float getRadius();

	/**
	 * @return the event
	 */
	public int getEvent();

	/**
	 * Set the event
	 */
	public void setEvent(int event);

	/**
	 * Sets the current appearance
	 * @param appearance
	 */
	public void setAppearance(Appearance appearance);

	/**
	 * @return movement
	 */
	public Movement getMovement();

	/**
	 * Sets the movement policy
	 * @param movement
	 */
	public void setMovement(Movement movement);


}
