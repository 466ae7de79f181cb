package lorlenex.features;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import com.shavenpuppy.jglib.Resource;
import com.shavenpuppy.jglib.Resources;
import com.shavenpuppy.jglib.resources.Feature;
import com.shavenpuppy.jglib.sprites.Appearance;
import com.shavenpuppy.jglib.util.Util;
import com.shavenpuppy.jglib.util.XMLUtil;

import net.telvaza.applet.Game;
import net.telvaza.applet.Screen;
import net.telvaza.applet.effects.Emitter;

import org.lwjgl.util.ReadableColor;
import org.w3c.dom.Element;

import lorlenex.Brain;
import lorlenex.Entity;
import lorlenex.GameScreen;
import lorlenex.Gidrah;
import lorlenex.Lorlenex;
import lorlenex.Medals;
import lorlenex.Movement;
import lorlenex.Res;
import lorlenex.effects.SpawnEffect;
import lorlenex.entities.AttackDrone;
import lorlenex.entities.Bomb;
import lorlenex.entities.Bullet;
import lorlenex.entities.DefenceDrone;
import lorlenex.entities.DroneBullet;
import lorlenex.entities.EnemyBullet;
import lorlenex.entities.Mine;
import lorlenex.entities.Powerup;
import lorlenex.entities.SmartBombShock;

/**
 * A kind of Gidrah: its appearance, brain, movement, level 0..3 and whether it is a boss. Its
 * score, hit points, armour and difficulty are those of its brain and movement together.
 */
public class GidrahFeature extends Feature {

	private static final long serialVersionUID = 1L;

	/** The ordinary kinds and the bosses, in registration order */
	private static final List<GidrahFeature> GIDRAHS = new ArrayList<>();
	private static final List<GidrahFeature> BOSSES = new ArrayList<>();

	/** The boss medals, in the order of GameScreen.BOSS_NAMES */
	private static final String[] BOSS_MEDALS = {Medals.IEIUNITAS, Medals.BELLUM, Medals.LUES, Medals.LETUM};

	/** Gidrahs spawned before the difficulty goes up a step */
	private static final int SPAWNS_PER_DIFFICULTY = 10;

	/** Levels before the next level of gidrah joins in */
	private static final int LEVELS_PER_GIDRAH_LEVEL = 3;

	/** How near the player a randomly placed gidrah may appear */
	private static final float SAFE_DISTANCE = 64f;

	/** Ticks that the ring round a newly placed gidrah takes to close */
	private static final int SPAWN_EFFECT_DURATION = 30;

	/** Frozen ticks */
	private static final int FREEZE_DURATION = 300;
	private static final int SHORT_FREEZE_DURATION = 60;

	/** Spread of a shot at 0 accuracy, either side, in radians */
	private static final double MAX_SPREAD = Math.PI / 4.0;

	/** Number of gidrahs alive */
	private static int numGidrahs;

	/** Gidrahs spawned this level */
	private static int spawned;

	private String appearance;
	private int level;
	private boolean boss;
	private float radius = 8f;
	private BrainFeature brain;
	private MovementFeature movement;

	private transient Appearance appearanceResource;

	private static class GidrahInstance extends Entity implements Gidrah {

		private static final long serialVersionUID = 1L;

		private transient GidrahFeature feature;
		/** Set only around serialization, as BulletInstance does */
		private String featureName;
		private transient Brain brain;
		private transient Movement movement;
		private transient Emitter iceEmitter;
		/** The last mine this gidrah laid, which does not hurt it */
		private transient Mine laidMine;

		private int hitPoints;
		private int frozen;
		private int facing = 1;

		GidrahInstance(GidrahFeature feature) {
			this.feature = feature;
			hitPoints = feature.getHitPoints();
		}

		@Override
		protected void doSpawn() {
			numGidrahs++;
			sprite.setAppearance(feature.appearanceResource);
			brain = feature.brain.spawn(this);
			movement = feature.movement.spawn(this);
		}

		@Override
		protected void doRespawn() {
			feature = (GidrahFeature) Resources.get(featureName);
			featureName = null;
			numGidrahs++;
			brain = feature.brain.spawn(this);
			movement = feature.movement.spawn(this);
			if (frozen > 0) {
				iceEmitter = Res.getIceEmitter().spawn(GameScreen.getInstance());
				iceEmitter.setLocation(x, y);
			}
		}

		private void writeObject(ObjectOutputStream stream) throws IOException {
			featureName = feature.getName();
			stream.defaultWriteObject();
		}

		@Override
		protected void doRemove() {
			numGidrahs--;
			thaw();
		}

		@Override
		protected void doTick() {
			flash = false;
			if (frozen > 0) {
				if (--frozen == 0) {
					thaw();
					sprite.setAppearance(feature.appearanceResource);
				}
				return;
			}
			brain.tick(this);
			if (movement != null) {
				movement.tick(this);
			}
			sprite.setMirrored(facing == -1);
		}

		private void thaw() {
			if (iceEmitter != null) {
				iceEmitter.remove();
				iceEmitter = null;
			}
		}

		@Override
		public void setFacing(int facing) {
			this.facing = facing;
		}

		@Override
		public int getLevel() {
			return feature.level;
		}

		private void freeze(int duration) {
			if (frozen == 0) {
				sprite.setAppearance(Res.getIceAppearance());
				iceEmitter = Res.getIceEmitter().spawn(GameScreen.getInstance());
				iceEmitter.setLocation(x, y);
			}
			frozen = Math.max(frozen, duration);
			setVelocity(0f, 0f);
		}

		@Override
		public void freeze() {
			freeze(FREEZE_DURATION);
		}

		@Override
		public void shortFreeze() {
			freeze(SHORT_FREEZE_DURATION);
		}

		/**
		 * Fires at a target; below 100 accuracy the shot strays up to MAX_SPREAD either side
		 */
		@Override
		public void shoot(float targetX, float targetY, int accuracy) {
			double angle = Math.atan2(targetY - y, targetX - x) + (Math.random() * 2.0 - 1.0) * MAX_SPREAD * (100 - accuracy) / 100.0;
			new EnemyBullet(x, y, x + (float) Math.cos(angle) * 100f, y + (float) Math.sin(angle) * 100f).spawn(GameScreen.getInstance());
		}

		/**
		 * Launches a bomb at a target: a delayed one makes the big boss blast, otherwise a small
		 * quick one
		 */
		@Override
		public void bomb(float targetX, float targetY, boolean delayedExplosion) {
			new Bomb(x, y, targetX, targetY, delayedExplosion ? Bomb.BOSS_BLAST_RADIUS : Bomb.ULTRA_BLAST_RADIUS,
					delayedExplosion ? Bomb.BOSS_BLAST_DURATION : Bomb.ULTRA_BLAST_DURATION).spawn(GameScreen.getInstance());
		}

		@Override
		public void layMine() {
			laidMine = new Mine(getLevel(), x, y);
			laidMine.spawn(GameScreen.getInstance());
		}

		@Override
		public boolean isDangerous() {
			return frozen == 0;
		}

		@Override
		public void kill(boolean forScoreOrBonus) {
			if (forScoreOrBonus) {
				Lorlenex.addScore(feature.getScore() * GameScreen.getPlayer().getMultiplier());
				if (Lorlenex.isPowerupDue()) {
					Powerup.createPowerup().spawn(GameScreen.getInstance());
				}
				if (feature.boss) {
					Lorlenex.getGameState().awardMedal(BOSS_MEDALS[BOSSES.indexOf(feature) % BOSS_MEDALS.length]);
				}
			}
			Game.allocateSound(Res.getEnemyDeath());
			remove();
		}

		private void hurt(int damage, boolean forScore) {
			hitPoints -= damage;
			flash = true;
			if (hitPoints <= 0) {
				kill(forScore);
			}
		}

		@Override
		public float getRadius() {
			return feature.radius;
		}

		@Override
		public Movement getMovement() {
			return movement;
		}

		@Override
		public void setMovement(Movement movement) {
			this.movement = movement;
		}

		@Override
		public boolean canCollide() {
			return true;
		}

		@Override
		public void onCollision(Entity other) {
			other.onCollisionWithGidrah(this);
		}

		/**
		 * A player's bullet does its damage less the armour; one that armour stops bounces off
		 */
		@Override
		public void onCollisionWithBullet(Bullet bullet) {
			int damage = bullet.getDamage() - feature.getArmour();
			if (damage > 0) {
				hurt(damage, true);
			} else if (bullet.isActive()) {
				bullet.bounce(this);
			}
		}

		@Override
		public void onCollisionWithDroneBullet(DroneBullet droneBullet) {
			hurt(droneBullet.getDamage(), true);
		}

		@Override
		public void onCollisionWithAttackDrone(AttackDrone drone) {
			hurt(1, true);
		}

		@Override
		public void onCollisionWithDefenceDrone(DefenceDrone drone) {
			hurt(1, true);
		}

		@Override
		public void onCollisionWithShockwave(SmartBombShock shock) {
			kill(true);
		}

		@Override
		public void onCollisionWithMine(Mine mine) {
			if (mine != laidMine) {
				hurt(mine.getLevel() + 1, false);
			}
		}

		/**
		 * Bombs are the bosses' own, so they spare bosses
		 */
		@Override
		public void onCollisionWithBomb(Bomb bomb) {
			if (!feature.boss) {
				kill(false);
			}
		}

		@Override
		public void onCollisionWithEnemyBullet(EnemyBullet enemyBullet) {
		}

	}

	public GidrahFeature(String name) {
		super(name);
		setAutoCreated();
	}

	/**
	 * Reads the brain and movement from the child elements
	 */
	@Override
	public void load(Element element, Resource.Loader loader) throws Exception {
		super.load(element, loader);
		for (Element child : XMLUtil.getChildren(element, null)) {
			Resource resource = loader.load(child);
			if (resource instanceof BrainFeature) {
				brain = (BrainFeature) resource;
			} else {
				movement = (MovementFeature) resource;
			}
		}
	}

	@Override
	protected void doCreate() {
		brain.create();
		movement.create();
	}

	@Override
	protected void doRegister() {
		(boss ? BOSSES : GIDRAHS).add(this);
	}

	@Override
	protected void doDeregister() {
		(boss ? BOSSES : GIDRAHS).remove(this);
	}

	public int getScore() {
		return brain.getScore() + movement.getScore();
	}

	/**
	 * @return the hit points, at least 1
	 */
	public int getHitPoints() {
		return Math.max(1, brain.getHitPoints() + movement.getHitPoints());
	}

	public int getArmour() {
		return brain.getArmour() + movement.getArmour();
	}

	public int getDifficulty() {
		return brain.getDifficulty() + movement.getDifficulty();
	}

	/**
	 * Spawns a new gidrah of this kind
	 * @return the gidrah
	 */
	public Gidrah spawn(Screen screen) {
		GidrahInstance gidrah = new GidrahInstance(this);
		gidrah.spawn(screen);
		return gidrah;
	}

	/**
	 * Spawns a gidrah of this kind placed by its movement's spawn type, on an edge or anywhere
	 * clear of the player, with a ring closing in on it
	 */
	private void spawnPlaced() {
		float x, y;
		int scale = Game.getScale();
		if ("edge".equals(movement.getSpawnType())) {
			int along = Util.random(0, scale);
			switch (Util.random(0, 3)) {
			case 0:
				x = along;
				y = 0f;
				break;
			case 1:
				x = along;
				y = scale;
				break;
			case 2:
				x = 0f;
				y = along;
				break;
			default:
				x = scale;
				y = along;
				break;
			}
		} else {
			float px = GameScreen.getPlayer().getX(), py = GameScreen.getPlayer().getY();
			do {
				x = Util.random((int) radius, scale - (int) radius);
				y = Util.random((int) radius, scale - (int) radius);
			} while (Math.hypot(x - px, y - py) < SAFE_DISTANCE);
		}
		GidrahInstance gidrah = new GidrahInstance(this);
		gidrah.setLocation(x, y);
		gidrah.spawn(GameScreen.getInstance());
		new SpawnEffect((int) x, (int) y, ReadableColor.WHITE, SPAWN_EFFECT_DURATION).spawn(GameScreen.getInstance());
	}

	/**
	 * Starts the level's difficulty again from the easiest kinds
	 */
	public static void resetDifficulty() {
		spawned = 0;
	}

	public static void resetNumGidrahs() {
		numGidrahs = 0;
	}

	public static int getNumGidrahs() {
		return numGidrahs;
	}

	/**
	 * Spawns a gidrah for the current level: its level is at most one for every three game levels
	 * passed, and its difficulty at most one for every ten gidrahs spawned this level
	 */
	public static void createGidrah() {
		int maxLevel = (GameScreen.getLevel() - 1) / LEVELS_PER_GIDRAH_LEVEL;
		int maxDifficulty = spawned++ / SPAWNS_PER_DIFFICULTY;
		List<GidrahFeature> choices = new ArrayList<>();
		for (GidrahFeature gidrah : GIDRAHS) {
			if (gidrah.level <= maxLevel && gidrah.getDifficulty() <= maxDifficulty) {
				choices.add(gidrah);
			}
		}
		if (!choices.isEmpty()) {
			choices.get(Util.random(0, choices.size() - 1)).spawnPlaced();
		}
	}

	/**
	 * Spawns count gidrahs of one level, the tier; nothing when count is not above 0
	 */
	public static void createAssault(int tier, int count) {
		List<GidrahFeature> choices = new ArrayList<>();
		for (GidrahFeature gidrah : GIDRAHS) {
			if (gidrah.level == Math.min(tier, 3)) {
				choices.add(gidrah);
			}
		}
		for (int i = 0; i < count && !choices.isEmpty(); i++) {
			choices.get(Util.random(0, choices.size() - 1)).spawnPlaced();
		}
	}

	/**
	 * Spawns the boss of this boss level: the first boss on level 10, the second on 20, and so on
	 */
	public static void createBosses() {
		BOSSES.get((GameScreen.getLevel() / GameScreen.LEVELS_PER_BOSS - 1) % BOSSES.size()).spawnPlaced();
	}

}
