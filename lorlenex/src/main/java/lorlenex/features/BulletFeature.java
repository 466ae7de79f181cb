/*
 * Defines bullet types, loaded as resources and keyed by power level in a static table, and spawns
 * moving bullet entities from them. Each BulletInstance takes its speed, radius, damage, look,
 * sound and optional trail emitter from its feature. init aims it from a point toward a target,
 * doTick moves it and may flip it off the screen edges, and bounce reflects it off an entity. When
 * serialized, a bullet stores its feature's name, and doRespawn looks the feature up again,
 * because the reference itself is transient.
 */
package lorlenex.features;

import com.shavenpuppy.jglib.Resources;
import com.shavenpuppy.jglib.openal.ALBuffer;
import com.shavenpuppy.jglib.resources.Feature;
import com.shavenpuppy.jglib.sprites.Appearance;
import com.shavenpuppy.jglib.util.FPMath;

import java.io.IOException;
import java.io.ObjectOutputStream;

import net.telvaza.applet.Game;
import net.telvaza.applet.Screen;
import net.telvaza.applet.effects.Emitter;
import net.telvaza.applet.effects.EmitterFeature;

import lorlenex.Entity;
import lorlenex.GameScreen;
import lorlenex.Gidrah;
import lorlenex.Res;
import lorlenex.entities.Bullet;

/**
 * The type of bullet
 */
public class BulletFeature extends Feature {

	private static final long serialVersionUID = 1L;
	private static final int MAX_POWER = 10;
	/**
	 * Slot n holds the registered type of power n; doRegister needs power in 0 to 9 or the store
	 * throws.
	 */
	private static final BulletFeature[] BULLET_TYPES = new BulletFeature[MAX_POWER];
	/**
	 * Highest power registered so far; deregistering does not lower it.
	 */
	private static int maxPower;

	private static class BulletInstance extends Bullet {

		private static final long serialVersionUID = 1L;
		private transient BulletFeature bulletFeature;
		private String bulletFeatureName;
		private transient Emitter trailEmitter;
		
		/**
		 * bounces limits edge bounces; lastBounce and lastBounceTick spot repeated hits on the
		 * same entity in bounce().
		 */
		private int bounces;
		private int lastBounceTick;
		private Entity lastBounce;
		/**
		 * Collisions with this entity are skipped in onCollision.
		 */
		private Entity ignore;

		/**
		 * Constructor
		 */
		public BulletInstance(BulletFeature bulletFeature) {
			this.bulletFeature = bulletFeature;
		}

		@Override
		public void ignore(Entity entity) {
			this.ignore = entity;
		}

		@Override
		public BulletFeature getFeature() {
			return bulletFeature;
		}

		@Override
		public void init(float newX, float newY, float tx, float ty) {
			// From (0, 0) toward (3, 4) the unit heading is (0.6, 0.8); with velocity 5 that gives
			// (3, 4), and the bullet starts three steps out at (9, 12).
			double dx = tx - newX;
			double dy = ty - newY;
			double angle = Math.atan2(dy, dx);
			double ddx = Math.cos(angle);
			double ddy = Math.sin(angle);
			vx = (float) (ddx * bulletFeature.velocity);
			vy = (float) (ddy * bulletFeature.velocity);
			
			x = newX + vx * 3;			
			y = newY + vy * 3;
			
			setDirection();
		}

		/**
		 * Turns the sprite to face the current velocity.
		 */
		private void setDirection() {
			double angle = Math.atan2(vy, vx);
			sprite.setAngle(FPMath.fpYaklyDegrees(angle));
		}

		@Override
		/* (non-Javadoc)
		 * @see lorlenex.Entity#doTick()
		 */
		protected void doTick() {
			
			x += vx;
			y += vy;
			
			// At most one edge bounce per bullet, and only while the player is bouncy; x and y are
			// tested separately, so a corner in one tick can flip both and leave bounces at 2.
			if (GameScreen.getPlayer().isBouncy() && bounces < 1) {
				if (x < 0) {
					vx = -vx;
					bounces ++;
					setDirection();
				} else if (x >= Game.getScale()) {
					vx = -vx;
					bounces ++;
					setDirection();
				}
				if (y < 0) {
					vy = -vy;
					bounces ++;
					setDirection();
				} else if (y >= Game.getScale()) {
					vy = -vy;
					bounces ++;
					setDirection();
				}
			}
			
			// The sprite gets whole-number coordinates while x and y keep the fractions.
			sprite.setLocation((int) x, (int) y, 0.0f);
			
			if (trailEmitter != null) {
				trailEmitter.setLocation(x, y);
			}
		}

		@Override
		/* (non-Javadoc)
		 * @see lorlenex.Entity#doSpawn()
		 */
		protected void doSpawn() {

			sprite.setAppearance(bulletFeature.appearanceResource);
			if (bulletFeature.soundResource != null) {
				Game.allocateSound(bulletFeature.soundResource);
			}
			
			if (bulletFeature.trail != null) {
				trailEmitter = bulletFeature.trail.spawn(GameScreen.getInstance());
			}
			
		}
		
		@Override
		protected void doRespawn() {
			try {
				// Restores the transient feature from the name writeObject stored; if the lookup
				// fails the bullet removes itself.
				bulletFeature = (BulletFeature) Resources.get(bulletFeatureName);
				bulletFeatureName = null;
				if (bulletFeature.trail != null) {
					trailEmitter = bulletFeature.trail.spawn(GameScreen.getInstance());
				}
			} catch (Exception e) {
				e.printStackTrace(System.err);
				remove();
			}
		}

		/**
		 * Save instance data
		 */
		private void writeObject(ObjectOutputStream stream) throws IOException {
			// The name is stored before the default write because bulletFeature and trailEmitter
			// are transient.
			bulletFeatureName = bulletFeature.getName();
			stream.defaultWriteObject();			
		}
		
		@Override
		/* (non-Javadoc)
		 * @see lorlenex.Entity#doRemove()
		 */
		protected void doRemove() {
			// The trail goes with the bullet so the emitter does not outlive it.
			if (trailEmitter != null) {
				trailEmitter.remove();
				trailEmitter = null;
			}
		}

		@Override
		/* (non-Javadoc)
		 * @see lorlenex.Entity#canCollide()
		 */
		public boolean canCollide() {
			return true;
		}

		@Override
		/* (non-Javadoc)
		 * @see lorlenex.Entity#onCollision(lorlenex.Entity)
		 */
		public void onCollision(Entity entity) {
			if (entity == ignore) {
				return;
			}
			// Double dispatch: the hit entity decides what a bullet does to it.
			entity.onCollisionWithBullet(this);
		}

		@Override
		/* (non-Javadoc)
		 * @see lorlenex.Entity#onCollisionWithGidrah(lorlenex.Gidrah)
		 */
		public void onCollisionWithGidrah(final Gidrah gidrah) {
			remove();
		}
		
		public float getRadius() {
			return bulletFeature.radius;
		}

		/* (non-Javadoc)
		 * @see lorlenex.entities.Bullet#getDamage()
		 */
		public int getDamage() {
			if (GameScreen.getPlayer().isBouncy()) {
				// Bouncy shots do one less damage but never below 1: damage 3 gives 2, and damage
				// 1 stays 1.
				return Math.max(1, bulletFeature.damage - 1);
			} else {
				return bulletFeature.damage;
			}
		}

		/* (non-Javadoc)
		 * @see lorlenex.entities.Bullet#bounce(lorlenex.Entity)
		 */
		public void bounce(Entity target) {
			// Do we keep bouncing on the same entity?
			if (lastBounce == target) {
				// A second consecutive bounce off the same entity takes the counter from 0 to 1,
				// which is within 8, so the bullet is removed instead of rattling against it.
				lastBounceTick++;
				
				// No point in keeping going
				if (lastBounceTick <= 8) {
					remove();
					return;
				}
			} else {
				lastBounceTick = 0;
				lastBounce = target;
			}
			
			Emitter emitter = Res.getRicochetEmitter().spawn(GameScreen.getInstance());
			emitter.setLocation(x, y);
			
			// Okay, this one's a bit complicated
			double dx = target.getX() - this.getX();
			double dy = target.getY() - this.getY();
			// The heading from bullet to target serves as the normal; the outgoing heading mirrors
			// the incoming one about it reversed, so a bullet moving at angle 0 into a target dead
			// ahead has diff 0 and leaves at π, straight back.
			double angleOfCollision = Math.atan2(dy, dx);
			
			// This is how far off we were coming in
			double diff = Math.atan2(vy, vx) - angleOfCollision;
			
			// So we're coming out this much further from the normal
			double reflection = (angleOfCollision + Math.PI) - diff;
			
			// The point 128 units along the new heading is only an aim point; init rescales to the
			// feature velocity and moves the bullet three steps out.
			float tx = (float) Math.cos(reflection) * 128 + this.getX();
			float ty = (float) Math.sin(reflection) * 128 + this.getY();
			
			init(this.getX(), this.getY(), tx, ty);
		}

	}
	
	private String appearance;
	private EmitterFeature trail;
	private String sound;
	private float velocity;
	private float radius;
	private int power;
	private int damage;

	private transient Appearance appearanceResource;
	private transient ALBuffer soundResource;

	/**
	 * Constructor
	 */
	public BulletFeature(String name) {
		super(name);
		setAutoCreated();
	}
	
	/* (non-Javadoc)
	 * @see com.shavenpuppy.jglib.resources.Feature#spawn(com.shavenpuppy.jglib.Screen)
	 */
	public Bullet spawn(Screen screen) {
		BulletInstance ret = new BulletInstance(this);
		ret.spawn(screen);
		return ret;
	}
	
	/**
	 * Query a gun, at the nth power level. This returns the most powerful
	 * gun if you go too high up, and returns null if you go below zero. 
	 */
	public static BulletFeature getGun(int power) {
		if (power < 0) {
			return null;
		} else if (power >= BULLET_TYPES.length) {
			// Powers above 9 are clamped to slot 9.
			return BULLET_TYPES[BULLET_TYPES.length-1];
		} else {
			return BULLET_TYPES[power];
		}
	}
	
	/**
	 * @return the max power gun 
	 */
	public static BulletFeature getSuperGun() {
		// Uses the slot of the highest power ever registered.
		return BULLET_TYPES[maxPower];
	}

	/* (non-Javadoc)
	 * @see com.shavenpuppy.jglib.resources.Feature#doRegister()
	 */
	@Override
	protected void doRegister() {
		super.doRegister();
		
		BULLET_TYPES[power] = this;
		maxPower = Math.max(maxPower, power);
	}
	
	/* (non-Javadoc)
	 * @see com.shavenpuppy.jglib.resources.Feature#doDeregister()
	 */
	@Override
	protected void doDeregister() {
		super.doDeregister();
		
		BULLET_TYPES[power] = null;
	}

	/**
	 * @return the maximum bullet power
	 */
	public static int getMaxBulletPower() {
		// Returns the table size 10, not maxPower; passed to getGun it clamps to slot 9.
		return MAX_POWER;
	}

}
