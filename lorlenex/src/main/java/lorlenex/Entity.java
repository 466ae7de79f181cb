package lorlenex;

import com.shavenpuppy.jglib.sprites.Appearance;
import com.shavenpuppy.jglib.sprites.Sprite;

import java.io.Serializable;

import net.telvaza.applet.Game;
import net.telvaza.applet.Screen;

import lorlenex.entities.AttackDrone;
import lorlenex.entities.Bomb;
import lorlenex.entities.Bullet;
import lorlenex.entities.DefenceDrone;
import lorlenex.entities.DroneBullet;
import lorlenex.entities.EnemyBullet;
import lorlenex.entities.Mine;
import lorlenex.entities.Player;
import lorlenex.entities.Powerup;
import lorlenex.entities.Saucer;
import lorlenex.entities.SmartBombShock;

/**
 * Base class of objects in the game
 */
public abstract class Entity implements Moveable, Serializable {
	
	private static final long serialVersionUID = 1L;

	/** Current location */
	protected float x, y;

	/** Current velocity */
	protected float vx, vy;

	/** Alive? */
	private boolean alive = true;

	/** Visible? */
	protected boolean visible = true;

	/** Flash? */
	protected boolean flash;
	
	/** Sprite */
	protected Sprite sprite;
	
	@Override
	public final void respawn(Screen world) {
		// Added to the tick list before doRespawn runs.
		world.addTickable(this);
		doRespawn();
	}

	/**
	 * Respawn
	 */
	protected abstract void doRespawn();

	@Override
	public final void spawn(Screen world) {
		// Allocate a sprite
		sprite = world.allocateSprite(this);
		// Without a sprite the entity is removed and never registered with GameScreen, and doSpawn
		// is not called.
		if (sprite == null) {
			remove();
		} else {
			// Register this entity with the game screen
			GameScreen.addEntity(this);
			doSpawn();
		}
	}

	/**
	 * Called when this entity spawns
	 */
	protected void doSpawn() {
		
	}

	/**
	 * @return if this entity can collide with anything at all in its current state
	 */
	public abstract boolean canCollide();
	
	/**
	 * @return if this entity should remove itself if it goes off screen
	 */
	protected boolean autoRemove() {
		return true;
	}
	
	// General
	
	/**
	 * @return true if this object is being ticked: false means it has finished and needs to be unlinked
	 */
	public final boolean isActive() {
		return alive;
	}
	
	/**
	 * Remove this entity from the world
	 */
	public final void remove() {
		// Deallocate the sprite on every call, even when already removed, so a sprite attached
		// after removal is still released.
		if (sprite != null) {
			sprite.deallocate();
			sprite = null;
		}
		// Guard so doRemove runs at most once per entity, however often remove() is called.
		if (!alive) {
			return;
		}
		alive = false;
		doRemove();
	}
	
	/**
	 * Called when this entity is removed
	 */
	protected void doRemove() {
	}
	
	/**
	 * When something collides with this entity
	 * @param other
	 */
	public abstract void onCollision(Entity other);
	
	/**
	 * Callback on collision with a specific object
	 * @param other
	 */
	public void onCollisionWithPlayer(Player other) {
		// Collision callbacks do nothing unless a subclass overrides them.
		return;
	}

	/**
	 * Callback on collision with a specific object
	 * @param other
	 */
	public void onCollisionWithGidrah(Gidrah other) {
		return;
	}

	/**
	 * Callback on collision with a specific object
	 * @param other
	 */
	public void onCollisionWithPowerup(Powerup other) {
		return;
	}

	/**
	 * Callback on collision with a specific object
	 * @param other
	 */
	public void onCollisionWithBullet(Bullet other) {
		return;
	}

	/**
	 * Callback on collision with a specific object
	 * @param other
	 */
	public void onCollisionWithEnemyBullet(EnemyBullet other) {
		return;
	}

	/**
	 * Callback on collision with a specific object
	 * @param other
	 */
	public void onCollisionWithMine(Mine other) {
		return;
	}

	/**
	 * Callback on collision with a specific object
	 * @param other
	 */
	public void onCollisionWithShockwave(SmartBombShock other) {
		return;
	}

	/**
	 * Callback on collision with a specific object
	 * @param other
	 */
	public void onCollisionWithBomb(Bomb other) {
		return;
	}

	/**
	 * Callback on collision with a specific object
	 * @param other
	 */
	public void onCollisionWithAttackDrone(AttackDrone other) {
		return;
	}

	/**
	 * Callback on collision with a specific object
	 * @param other
	 */
	public void onCollisionWithDefenceDrone(DefenceDrone other) {
		return;
	}
	
	/**
	 * Callback on collision with a specific object
	 * @param other
	 */
	public void onCollisionWithSaucer(Saucer other) {
		return;
	}
	
	/**
	 * Callback on collision with a specific object
	 * @param other
	 */
	public void onCollisionWithDroneBullet(DroneBullet other) {
		return;
	}
	
	/**
	 * Set the facing
	 * @param dir
	 */
	public void setFacing(int dir) {
	}
	
	/**
	 * Set the new appearance for this entity
	 * @param appearance
	 */
	public final void setAppearance(Appearance appearance) {
		if (sprite != null) {
			sprite.setAppearance(appearance);
		}
	}

	/**
	 * Is this Touching (hit by) the specified object?
	 * @param other
	 * @return true if the two entities overlap
	 */
	public final boolean isTouching(Entity other) {
		if (!canCollide() || !other.canCollide()) {
			return false;
		}
		// A zero radius on either side means the pair never touches.
		if (getRadius() == 0.0f || other.getRadius() == 0.0f) {
			return false;
		}
		
		float dx = other.x - x;
		float dy = other.y - y;
		// Squares the deltas in place for the distance test.
		dx *= dx;
		dy *= dy;
		// Strictly less than, so circles that only meet at their edges do not count as touching.
		if (Math.sqrt(dx + dy) < getRadius() + other.getRadius()) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Tick
	 */
	public final void tick() {
		// An exception in doTick removes this entity rather than stopping the tick loop; the
		// isActive check below then skips movement.
		try {
			doTick();
		} catch ( Exception e ) {
			System.err.println("Error ticking " + this);
			e.printStackTrace(System.err);
			remove();
		}
		
		if (isActive()) {
			// Update position
			x += vx;
			y += vy;
			
			// Off-screen margin is four radii past the 0..Game.getScale() range: with radius 8 and
			// a scale of 640, x below -32 or above 672 removes it.
			if (autoRemove() && 
				(x < -getRadius() * 4.0f || x > Game.getScale() + getRadius() * 4.0f
					|| y < -getRadius() * 4.0f || y > Game.getScale() + getRadius() * 4.0f)) {
				remove();
			} else {
				// Copy to the sprite
				if (sprite != null) {
					// Location is truncated to whole pixels here and has no sprite offset;
					// update() adds the offset and keeps fractions.
					sprite.setLocation((int) x, (int) y, 0.0f);
					sprite.setVisible(visible);
					sprite.setFlash(flash);
				} else {
					// No longer attached to a sprite
					remove();
				}
			}
		}
	}

	protected void doTick() {
		
	}

	/**
	 * Update this object's sprite with the location
	 */
	@Override
	public void update() {
		if (sprite != null) {
			sprite.setLocation(x + GameScreen.getSpriteOffset().getX(), y + GameScreen.getSpriteOffset().getY(), 0.0f);
		}
	}

	@Override
	public final float getX() {
		return x;
	}

	@Override
	public final float getY() {
		return y;
	}
	
	@Override
	public final float getVX() {
		return vx;
	}

	@Override
	public final float getVY() {
		return vy;
	}
	
	@Override
	public final void setLocation(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	@Override
	public final void setVelocity(float vx, float vy) {
		this.vx = vx;
		this.vy = vy;
	}

	/**
	 * Set the event code on the sprite
	 * @param event
	 */
	public final void setEvent(int event) {
		if (sprite != null) {
			sprite.setEvent(event);
		}
	}

	/**
	 * Returns the current event code for this entity
	 */
	public final int getEvent() {
		if (sprite != null) {
			return sprite.getEvent();
		} else {
			// Reports event 0 when no sprite is attached.
			return 0;
		}
	}
	
}
