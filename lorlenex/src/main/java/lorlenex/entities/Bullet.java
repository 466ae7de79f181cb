package lorlenex.entities;

import lorlenex.Entity;
import lorlenex.features.BulletFeature;

/**
 * Base class for all bullets
 *
 */
public abstract class Bullet extends Entity {

	/**
	 * The serial version is fixed so saved bullets stay readable. Change it only when the field
	 * layout becomes incompatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * @return The damage that this bullet causes
	 */
	public abstract int getDamage();

	/**
	 * Initialise the bullet with position and velocity
	 * @param x
	 * @param y
	 * @param vx
	 * @param vy
	 */
	public abstract void init(float x, float y, float vx, float vy);

	/**
	 * "Bounce" - reflect the velocity of this bullet
	 * @param entity The bullet hit entity
	 */
	public abstract void bounce(Entity entity);

	/**
	 * Ignore an imminent collision with the specified entity
	 * @param entity
	 */
	public abstract void ignore(Entity entity);

	/**
	 * @return The feature
	 */
	public abstract BulletFeature getFeature();

}
