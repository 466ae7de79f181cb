/*
 * Loads a background from XML as a list of sections, adds it to a static list of level backgrounds
 * or of arenas, and animates its sections onto and off the screen. Each Section is a tickable
 * sprite driven by a phase machine: it pauses, slides in from a point one scale length off its
 * home position, holds still, waits, then slides out to the opposite side and ends itself.
 * Background.spawn must come first, because it gives each section its screen and entry and exit
 * points. The pause ends by itself after PAUSE_DURATION ticks or at once through advance. remove
 * starts the exit slide, while cleanup drops the sections immediately.
 */
package lorlenex.features;

import com.shavenpuppy.jglib.Resource;
import com.shavenpuppy.jglib.interpolators.SineInterpolator;
import com.shavenpuppy.jglib.openal.ALBuffer;
import com.shavenpuppy.jglib.openal.ALStream;
import com.shavenpuppy.jglib.resources.Feature;
import com.shavenpuppy.jglib.sprites.Appearance;
import com.shavenpuppy.jglib.sprites.Sprite;
import com.shavenpuppy.jglib.util.Util;
import com.shavenpuppy.jglib.util.XMLUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.telvaza.applet.Game;
import net.telvaza.applet.Screen;
import net.telvaza.applet.Tickable;

import org.lwjgl.util.Color;
import org.lwjgl.util.ReadablePoint;
import org.w3c.dom.Element;

import lorlenex.GameScreen;

/**
 * Background feature class
 */
public class Background extends Feature {

	private static final long serialVersionUID = 1L;

	/**
	 * These count tick() calls: the pause before sliding in, the length of each slide, and the
	 * wait before sliding out; SPAWN_DURATION times both the entry and the exit slide.
	 */
	public static final int PAUSE_DURATION = 20;
	public static final int SPAWN_DURATION = 20;
	public static final int WAIT_DURATION = 20;
	
	/**
	 * Section phases in the order tick() walks them; cleanup() jumps to the wait phase and
	 * remove() jumps straight to done.
	 */
	private static final int PHASE_PAUSE = 0;
	private static final int PHASE_SPAWN = 1;
	private static final int PHASE_NORMAL = 2;
	private static final int PHASE_WAIT = 3;
	private static final int PHASE_CLEANUP = 4;
	private static final int PHASE_DONE = 5;

	/**
	 * Filled by doRegister according to the arena flag; getBackground and getArena pick from them
	 * by index.
	 */
	private static final ArrayList<Background> BACKGROUNDS = new ArrayList<Background>(20);
	private static final ArrayList<Background> ARENAS = new ArrayList<Background>(4);

	private boolean arena;
	private String music;
	private List<Section> sections;
	private Color color;
	
	/**
	 * Transient, so it is not serialized; spawn plays it only when it is set.
	 */
	private transient ALStream musicResource;
	
	/**
	 * One sprite of a background: home (x, y), entry point (dx, dy), exit point (fx, fy) and
	 * current point (xx, yy), all drawn shifted by GameScreen.getSpriteOffset().
	 */
	private static class Section extends Feature implements Tickable {

		private static final long serialVersionUID = 1L;
		
		String appearance;
		String image;
		int x;
		int y;
		int layer;
		/**
		 * 0 picks a random side in spawn; 1 to 4 mean from left, right, top and bottom.
		 */
		int direction;
		
		transient Appearance appearanceResource;
		
		transient Sprite sprite;
		transient Screen screen;
		transient int phase;
		transient int xx;
		transient int yy;
		transient int dx;
		transient int dy;
		transient int fx;
		transient int fy;
		transient int tick;

		Section() {
			setSubResource(true);
			setAutoCreated();
		}
		
		/* (non-Javadoc)
		 * @see com.shavenpuppy.jglib.resources.Feature#doDestroy()
		 */
		@Override
		protected void doDestroy() {
			// Also releases the sprite, so destroying the parent background takes its sections off
			// the screen.
			super.doDestroy();
			
			remove();
		}

		void cleanup() {
			phase = PHASE_WAIT;
			tick = 0;
		}
		
		void advance() {
			phase = PHASE_SPAWN;
			tick = 0;
			// The sprite starts at the entry point; if the screen gives none, the section ends
			// itself.
			sprite = screen.allocateSprite(this);
			if (sprite != null) {
				ReadablePoint offset = GameScreen.getSpriteOffset();
				sprite.setLocation(dx + offset.getX(), dy + offset.getY(), 0.0f);
				sprite.setLayer(layer);
				if (appearanceResource != null) {
					sprite.setAppearance(appearanceResource);
				}
			} else {
				remove();
			}
		}
		
		/* (non-Javadoc)
		 * @see net.telvaza.applet.Tickable#update()
		 */
		public void update() {
			// Update position
			if (sprite != null) {
				// tick() only computes xx and yy, so the sprite moves on screen when update runs.
				ReadablePoint offset = GameScreen.getSpriteOffset();
				sprite.setLocation(xx + offset.getX(), yy + offset.getY(), 0.0f);
			}
		}

		/* (non-Javadoc)
		 * @see net.telvaza.applet.Tickable#tick()
		 */
		public void tick() {
			float ratio;
			switch (phase) {
			case PHASE_PAUSE:
				tick++;
				if (tick >= PAUSE_DURATION) {
					advance();
				}
				break;
			case PHASE_SPAWN:
				tick++;
				// Eases from the entry point to home; at tick 10 of 20 the ratio is 0.5, halfway
				// along the sine curve.
				ratio = (float) tick / SPAWN_DURATION;
				xx = (int) SineInterpolator.instance.interpolate(dx, x, ratio);
				yy = (int) SineInterpolator.instance.interpolate(dy, y, ratio);
				if (tick >= SPAWN_DURATION) {
					phase = PHASE_NORMAL;
					tick = 0;
				}
				break;
			case PHASE_NORMAL:
				break;
			case PHASE_WAIT:
				tick++;
				if (tick >= WAIT_DURATION) {
					phase = PHASE_CLEANUP;
					tick = 0;
				}
				break;
			case PHASE_CLEANUP:
				tick++;
				// The exit reuses SPAWN_DURATION and eases from home to the exit point on the far
				// side.
				ratio = (float) tick / SPAWN_DURATION;
				if (sprite != null) {
					xx = (int) SineInterpolator.instance.interpolate(x, fx, ratio);
					yy = (int) SineInterpolator.instance.interpolate(y, fy, ratio);
					if (tick >= SPAWN_DURATION) {
						phase = PHASE_DONE;
						tick = 0;
					}
				} else {
					// With no sprite there is nothing to slide, so the section ends at once.
					remove();
				}
				break;
			case PHASE_DONE:
				remove();
				break;
		}
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.Tickable#isActive()
	 */
	public boolean isActive() {
		// Turns false once the section reaches the done phase, whether by finishing its exit or
		// through remove().
		return phase != PHASE_DONE;
	}
	
	/* (non-Javadoc)
	 * @see net.telvaza.applet.Tickable#spawn(net.telvaza.applet.Screen)
	 */
	public void spawn(Screen newScreen) {
		// A section holding a sprite is already on screen, so a second spawn is ignored; after
		// remove() the sprite is null and it can spawn again.
		if (sprite != null) {
			return;
		}
		phase = PHASE_PAUSE;
		tick = 0;
		screen = newScreen;
		// With x = 100, direction 1 and a scale of 640, the section starts at -540 and exits at
		// 740 on the same row, entering and leaving through opposite edges.
		int d = direction;
		if (d == 0) {
			d = Util.random(1, 4);
		}
		switch (d) {
		case 1:	// From left
			dx = x - Game.getScale();
			dy = y;
			fx = x + Game.getScale();
			fy = y;
			break;
		case 2:	// From right
			dx = x + Game.getScale();
			dy = y;
			fx = x - Game.getScale();
			fy = y;
			break;
		case 3:	// From top
			dx = x;
			dy = y - Game.getScale();
			fx = x;
			fy = y + Game.getScale();
			break;
		case 4:	// From bottom
			dx = x;
			dy = y + Game.getScale();
			fx = x;
			fy = y - Game.getScale();
			break;
		}
		
		// Add me to the screen
		newScreen.addTickable(this);
		
		// We don't actually do anything yet
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.Tickable#remove()
	 */
	public void remove() {
		if (sprite != null) {
			sprite.deallocate();
			sprite = null;
		}
		// Setting done even without a sprite makes isActive false, so a section removed during its
		// pause never advances.
		phase = PHASE_DONE;
	}
	}
	
	/**
	 * Constructor
	 */
	public Background(String name) {
		super(name);
		setAutoCreated();
	}

	/* (non-Javadoc)
	 * @see com.shavenpuppy.jglib.Resource#load(org.w3c.dom.Element, com.shavenpuppy.jglib.Resource.Loader)
	 */
	@Override
	public void load(Element element, Resource.Loader loader) throws Exception {
		super.load(element, loader);
		
		List<Element> children = XMLUtil.getChildren(element, "section");
		// A fresh list is built on each load, so reloading replaces the sections rather than
		// adding to them.
		sections = new LinkedList<Section>();
		for (Element child : children) {
			Section section = new Section();
			section.load(child, loader);
			sections.add(section);
		}
	}

	/* (non-Javadoc)
	 * @see com.shavenpuppy.jglib.resources.Feature#doCreate()
	 */
	@Override
	protected void doCreate() {
		super.doCreate();
		for (Section section : sections) {
			section.create();
		}
	}

	/* (non-Javadoc)
	 * @see com.shavenpuppy.jglib.resources.Feature#doDestroy()
	 */
	@Override
	protected void doDestroy() {
		super.doDestroy();
		for (Section section : sections) {
			section.destroy();
		}
	}

	/**
	 * Spawn all the sub-parts, in the pausing phase
	 * @param screen
	 */
	public void spawn(Screen screen) {
		for (Section section : sections) {
			section.spawn(screen);
		}
		// Music is restarted on every spawn; with no resource a null buffer is passed instead.
		if (musicResource != null) {
			Game.playMusic(musicResource, 120);
		} else {
			Game.playMusic((ALBuffer) null, 120);
		}
	}

	/**
	 * Advance all the sections: move from the pausing to the spawning phase
	 */
	public void advance() {
		for (Section section : sections) {
			section.advance();
		}
	}
	
	/**
	 * Send all the background sections off-screen
	 */
	public void remove() {
		// Only starts each section's wait and exit slide; the sections remove themselves later in
		// tick().
		for (Section section : sections) {
			section.cleanup();
		}
	}
	
	/**
	 * Remove all the background sections
	 */
	public void cleanup() {
		// Ends every section at once, freeing sprites without any exit animation.
		for (Section section : sections) {
			section.remove();
		}
	}
	
	/**
	 * Get the nth background, wrapping around if required
	 * @param level
	 * @return a background
	 */
	public static Background getBackground(int level) {
		try {
			// Levels count from 1 and wrap: with 5 backgrounds, level 1 gives index 0 and level 7
			// gives index 1. An empty list makes the modulo throw, which ends in the
			// RuntimeException below.
			Background ret = BACKGROUNDS.get((level-1) % BACKGROUNDS.size());
			if (!ret.isCreated()) {
				// Backgrounds are created lazily on first use.
				ret.create();
			}
			return ret;
		} catch (Exception e) {
			e.printStackTrace(System.err);
			System.out.println("got an " + e.getClass() + " : " + e);
			throw new RuntimeException("Failed to get background " + level);
		}
		
	}
	
	/**
	 * Query an arena background
	 * @param level
	 * @return a background arena
	 */
	public static Background getArena(int level) {
		// Here levels count from 0: with 4 arenas, level 4 gives index 0; a failed create is only
		// printed and the arena is still returned.
		Background ret = ARENAS.get(level % ARENAS.size());
		if (!ret.isCreated()) {
			try {
				ret.create();
			} catch (Exception e) {
				e.printStackTrace(System.err);
			}
		}
		return ret;
	}

	/**
	 * @return Returns the color.
	 */
	public Color getColor() {
		return color;
	}

	/* (non-Javadoc)
	 * @see com.shavenpuppy.jglib.resources.Feature#doRegister()
	 */
	@Override
	protected void doRegister() {
		// The arena flag decides which static list receives this background.
		if (arena) {
			ARENAS.add(this);
		} else {
			BACKGROUNDS.add(this);
		}
	}

	/* (non-Javadoc)
	 * @see com.shavenpuppy.jglib.resources.Feature#doDeregister()
	 */
	@Override
	protected void doDeregister() {
		if (arena) {
			ARENAS.remove(this);
		} else {
			BACKGROUNDS.remove(this);
		}
	}

}
