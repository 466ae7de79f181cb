package lorlenex;

import com.shavenpuppy.jglib.TextLayout;
import com.shavenpuppy.jglib.interpolators.ColorInterpolator;
import com.shavenpuppy.jglib.interpolators.LinearInterpolator;
import com.shavenpuppy.jglib.openal.ALBuffer;
import com.shavenpuppy.jglib.opengl.ColorUtil;
import com.shavenpuppy.jglib.opengl.GLRenderable;
import com.shavenpuppy.jglib.opengl.GLTextArea;

import net.telvaza.applet.Area;
import net.telvaza.applet.Game;
import net.telvaza.applet.MiniGame;
import net.telvaza.applet.Screen;
import net.telvaza.applet.TickableObject;
import net.telvaza.applet.effects.Effect;
import net.telvaza.applet.widgets.PowerDisplay;
import net.telvaza.applet.widgets.PowerDisplayFeature;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.Color;
import org.lwjgl.util.Point;
import org.lwjgl.util.ReadableColor;
import org.lwjgl.util.ReadablePoint;
import org.lwjgl.util.ReadableRectangle;
import org.lwjgl.util.Rectangle;

import lorlenex.entities.Player;
import lorlenex.features.Background;
import lorlenex.features.GidrahFeature;

/**
 * The Lorlenex game screen
 */
public class GameScreen extends Screen {

	private static final long serialVersionUID = 1L;

	/**
	 * A single mutable point, shared as the default effect offset and returned by getSpriteOffset.
	 * Everyone holding it sees the value that onResized sets.
	 */
	private static final Point SPRITE_OFFSET = new Point();

	static final String GAMEOVER = "gameover";
	static final String PROGRESS = "progress";

	private static final String HUD_FRONT = "hud_front";
	private static final String HUD_BACK = "hud_back";
	private static final String SHIELDS_EMPTY = "shields_empty";
	private static final String SCORE_BOUNDS = "score_bounds";
	private static final String LEVEL_BOUNDS = "level_bounds";
	private static final String BONUS_BOUNDS = "bonus_bounds";
	private static final String TIMER_BOUNDS = "timer_bounds";

	/** Boss names */
	static final String[] BOSS_NAMES = new String[] {
		"IEIUNITAS",
		"BELLUM",
		"LUES",
		"LETUM",
	};

	private static GameScreen instance;
	/**
	 * Scratch colour shared by both renderers and overwritten on each use.
	 */
	private static final Color cachedColor = new Color();

	/** Levels per boss */
	public static final int LEVELS_PER_BOSS = 10;
	/** Levels per challenge */
	public static final int LEVELS_PER_CHALLENGE = 7;
	/** Levels per assault */
	public static final int LEVELS_PER_ASSAULT = 5;

	/** Initial frequency of bot spawning */
	static final int INITIAL_BOT_SPAWN_RATE = 70;
	/** Minimum frequency of bot spawning */
	static final int MIN_BOT_SPAWN_RATE = 30;
	/** Adjuster of bot spawning */
	static final int BOT_SPAWN_RATE_ADJUSTER = 2;
	/** Initial frequency of saucer spawning */
	static final int INITIAL_SAUCER_SPAWN_RATE = 3000;
	/** Minimum frequency of saucer spawning */
	static final int MIN_SAUCER_SPAWN_RATE = 1000;
	/** Adjuster of saucer spawning */
	static final int SAUCER_SPAWN_RATE_ADJUSTER = 50;
	/** Adjuster of gun spawning rate */
	static final int GUN_SPAWN_RATE_ADJUSTER = 1;

	/** Initial phase */
	public static final int PHASE_WAIT = 0;
	/** Main phase */
	public static final int PHASE_PLAY = 1;
	/** Wait for boss phase */
	public static final int PHASE_WAIT_FOR_BOSS = 2;
	/** Boss phase */
	public static final int PHASE_BOSS = 3;
	/** Delay phase */
	public static final int PHASE_NOTHING = 4;
	/** Game over phase */
	public static final int PHASE_GAMEOVER = 5;
	/** Wait for challenge mode */
	public static final int PHASE_WAIT_FOR_CHALLENGE = 6;
	/** Begin challenge phase */
	public static final int PHASE_CHALLENGE_BEGIN = 7;
	/** Play challenge phase */
	public static final int PHASE_CHALLENGE = 8;
	/** End challenge phase */
	public static final int PHASE_CHALLENGE_END = 9;

	/** How long the challenge begin lasts */
	static final int CHALLENGE_BEGIN_DURATION = 60 * 6;
	/** How long the challenge lasts */
	static final int CHALLENGE_DURATION = 800;
	/** How much longer challenge lasts each level */
	static final int CHALLENGE_DURATION_PER_LEVEL = 10;
	/** Challenge spawn rate */
	static final int CHALLENGE_SPAWN_RATE = 60;
	/** Min challenge spawn rate */
	static final int MIN_CHALLENGE_SPAWN_RATE = 20;
	/** Challenge spawn increase */
	static final int CHALLENGE_SPAWN_RATE_PER_LEVEL = 2;
	/** How long the challenge end lasts */
	static final int CHALLENGE_END_DURATION = 60 * 6;

	/** How many bots are allowed per assault */
	static final int BOTS_PER_ASSAULT = 20;
	/** How many bots per level are allowed in an assault*/
	static final float BOTS_PER_LEVEL_IN_ASSAULT = 0.15f;

	/** How long before the boss  begins */
	static final int WAIT_DURATION = 60 * 4;
	/** How long before the gameover screen appears */
	static final int GAMEOVER_DURATION = 60 * 4;

	/** How long each level lasts for */
	public static final int LEVEL_DURATION = 2200;

	/**
	 * The current HUD opacity, kept within 32..255 by doTick.
	 */
	private static int hudAlpha = 255;
	private static Color oldBackgroundColor = new Color(Color.BLACK);

	/**
	 * Shared by all the static accessors, and set by beginGame. Calling the accessors before
	 * beginGame dereferences null.
	 */
	static LorlenexGameState gameState;

	private static Background background;
	private static int backgroundFadeTick;
	private static int backgroundFadePhase;
	private static final int FADE_OUT = 0;
	private static final int SWAP = 1;
	private static final int FADE_IN = 2;
	private static final int DONE = 3;
	private static boolean immune;

	private PowerDisplayFeature shieldsDisplay;

	PowerDisplayFeature progressDisplay;

	private Color timeColorLeft;
	private Color timeColorRight;

	// The labels

	private transient GLTextArea scoreLabel;
	private transient GLTextArea bonusLabel;
	private transient GLTextArea levelLabel;

	// The shields power!
	private transient PowerDisplay shieldPowerInstance;

	// The progress power
	transient PowerDisplay progressInstance;

	private transient int displayedScore;
	private transient int displayedBonus;
	private transient int displayedLevel;

	private transient Area shieldsEmpty;
	private transient TickableObject backgroundRenderer;
	private transient TickableObject hudRenderer;

	// Cached bounds
	private transient ReadableRectangle scoreBounds;
	private transient ReadableRectangle timerBounds;
	private transient ReadableRectangle levelBounds;
	private transient ReadableRectangle bonusBounds;

	/**
	 * @param name the screen name
	 */
	public GameScreen(String name) {
		super(name);
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.Screen#doRegister()
	 */
	@Override
	protected void doRegister() {
		// The static helpers such as beginGame, addEntity, initBackground and gameOver dereference
		// instance, so they need this screen registered.
		instance = this;
		Effect.setDefaultOffset(this, SPRITE_OFFSET);
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.Screen#doDeregister()
	 */
	@Override
	protected void doDeregister() {
		instance = null;
	}

	/**
	 * @return the current level number
	 */
	public static int getLevel() {
		return gameState.getLevel();
	}

	@Override
	protected void onOpen() {
		shieldPowerInstance = shieldsDisplay.spawn(this);
		setVisible(PROGRESS, false);

		// Labels
		displayedBonus = -1;
		displayedScore = -1;
		displayedLevel = -1;

		// HUD element renderer
		hudRenderer = new TickableObject() {

			private final GLRenderable setup = new GLRenderable() {
				@Override
				public void render() {
					GL11.glEnable(GL11.GL_TEXTURE_2D);
					GL11.glEnable(GL11.GL_BLEND);
					// Source colours are premultiplied, which is why setGLColorPre is used
					// everywhere. The blend therefore takes the source as-is and scales the
					// destination by one minus alpha.
					GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);
					GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_MODE, GL11.GL_MODULATE);
				}
			};

			private final GLRenderable shadow = new GLRenderable() {
				@Override
				public void render() {
					GL11.glPushMatrix();
					// Draws the shadow pass offset by (2, -2). Every glRender(shadow) must be
					// paired with glRender(pop) to restore the matrix.
					GL11.glTranslatef(2, -2, 0);
				}
			};

			private final GLRenderable pop = new GLRenderable() {
				@Override
				public void render() {
					GL11.glPopMatrix();
				}
			};

			private final GLRenderable disableTexturing = new GLRenderable() {
				@Override
				public void render() {
					GL11.glDisable(GL11.GL_TEXTURE_2D);
				}
			};

			/* (non-Javadoc)
			 * @see net.telvaza.applet.TickableObject#render()
			 */
			@Override
			protected void render() {
				glRender(setup);

				// Shadows are drawn at half the current HUD alpha.
				ColorUtil.setGLColorPre(ReadableColor.BLACK, hudAlpha >> 1, this);

				// Labels are re-laid out only when the value they show has changed.
				if (displayedScore != Lorlenex.getScore()) {
					displayedScore = Lorlenex.getScore();
					scoreLabel.setText(String.valueOf(displayedScore));
				}
				if (displayedLevel != getLevel()) {
					displayedLevel = getLevel();
					levelLabel.setText(String.valueOf(displayedLevel));
				}

				glRender(shadow);
				scoreLabel.render(this);
				levelLabel.render(this);
				glRender(pop);

				ColorUtil.setGLColorPre(ReadableColor.WHITE, hudAlpha, this);
				scoreLabel.render(this);
				levelLabel.render(this);

				int mult = gameState.getPlayer().getMultiplier();
				if (mult != displayedBonus) {
					bonusLabel.setText(String.valueOf(mult));
					displayedBonus = mult;
				}
				// The multiplier label is drawn only for multipliers above 1.
				if (mult > 1) {
					glRender(shadow);
					ColorUtil.setGLColorPre(ReadableColor.BLACK, hudAlpha >> 1, this);
					bonusLabel.render(this);
					glRender(pop);
					ColorUtil.setGLColorPre(ReadableColor.WHITE, hudAlpha, this);
					bonusLabel.render(this);
				}

				// Render timer
				if (gameState.getPhase() == PHASE_PLAY) {
					// Assault levels get a quarter of the normal time, which is 2200 / 4 = 550
					// ticks.
					int ld = isAssaultLevel() ? LEVEL_DURATION / 4 : LEVEL_DURATION;

					glRender(disableTexturing);
					// Clamps the time left to 0..ld. For example, tick 1650 of 2200 gives timeLeft
					// 550 and ratio 0.25, so the bar covers the left quarter of timerBounds.
					int timeLeft = ld - Math.min(ld, gameState.getTick());
					float ratio = (float) timeLeft / (float) ld;

					// The bar's tip colour moves from timeColorRight toward timeColorLeft as time
					// runs out. cachedColor is scratch space and is overwritten on every render.
					ColorInterpolator.interpolate(timeColorLeft, timeColorRight, ratio, LinearInterpolator.instance, cachedColor);
					cachedColor.setAlpha(hudAlpha);

					int x2 = (int) LinearInterpolator.instance.interpolate(timerBounds.getX(), timerBounds.getX() + timerBounds.getWidth(), ratio);

					ColorUtil.setGLColorPre(timeColorLeft, hudAlpha, this);
					// glVertex2f returns the index of the vertex it added. The four corners are
					// then drawn as two triangles, 0-1-2 and 0-2-3.
					short idx = glVertex2f(timerBounds.getX(), timerBounds.getY());
					ColorUtil.setGLColorPre(cachedColor, this);
					glVertex2f(x2, timerBounds.getY());
					glVertex2f(x2, timerBounds.getY() + timerBounds.getHeight());
					ColorUtil.setGLColorPre(timeColorLeft, hudAlpha, this);
					glVertex2f(timerBounds.getX(), timerBounds.getY() + timerBounds.getHeight());
					glRender(GL11.GL_TRIANGLES,
							new short[] {
								(short) (idx + 0), (short) (idx + 1), (short) (idx + 2),
								(short) (idx + 0), (short) (idx + 2), (short) (idx + 3),
							});

				}

			}
		};
		// Layer 6 draws the HUD above the play field, and layer -6 below draws the background
		// beneath it.
		hudRenderer.setLayer(6);
		hudRenderer.spawn(this);

		backgroundRenderer = new TickableObject() {

			private final GLRenderable setup = new GLRenderable() {
				/* (non-Javadoc)
				 * @see com.shavenpuppy.jglib.opengl.GLRenderable#render()
				 */
				@Override
				public void render() {
					GL11.glDisable(GL11.GL_BLEND);
					GL11.glDisable(GL11.GL_TEXTURE_2D);
				}
			};

			/* (non-Javadoc)
			 * @see net.telvaza.applet.TickableObject#render()
			 */
			@Override
			protected void render() {
				// Advances the fade once per render, not per game tick. The sequence runs old
				// colour to black, then holds black for 20 renders, then black to the new
				// background colour over 20 renders, then tracks the background colour from then
				// on.
				switch (backgroundFadePhase) {
				case FADE_OUT:
					backgroundFadeTick++;
					if (backgroundFadeTick < 20) {
						// Fade out old background
						float ratio = backgroundFadeTick / 20f;
						ColorInterpolator.interpolate(oldBackgroundColor, ReadableColor.BLACK, ratio, LinearInterpolator.instance, cachedColor);
					} else {
						// Finish fadeout
						cachedColor.setColor(ReadableColor.BLACK);
						backgroundFadePhase = SWAP;
						backgroundFadeTick = 0;
					}
					break;
				case SWAP:
					// Hold black for a while
					cachedColor.setColor(ReadableColor.BLACK);
					backgroundFadeTick++;
					if (backgroundFadeTick >= 20) {
						backgroundFadePhase = FADE_IN;
						backgroundFadeTick = 0;
					}
					break;
				case FADE_IN:
					// Fade in new background
					backgroundFadeTick++;
					if (backgroundFadeTick < 20) {
						float ratio = backgroundFadeTick / 20f;
						ColorInterpolator.interpolate(ReadableColor.BLACK, background.getColor(), ratio, LinearInterpolator.instance, cachedColor);
					} else {
						cachedColor.setColor(background.getColor());
						backgroundFadePhase = DONE;
						backgroundFadeTick = 0;
					}
					break;
				case DONE:
					cachedColor.setColor(background.getColor());
					break;
				}
				glRender(setup);
				ColorUtil.setGLColorPre(cachedColor, this);
				short idx = glVertex2f(0, 0);
				glVertex2f(getWidth(), 0);
				glVertex2f(getWidth(), getHeight());
				glVertex2f(0, getHeight());

				glRender(GL11.GL_TRIANGLES,
						new short[] {
							(short) (idx + 0), (short) (idx + 1), (short) (idx + 2),
							(short) (idx + 0), (short) (idx + 2), (short) (idx + 3),
				});
			}
		};
		backgroundRenderer.setLayer(-6);
		backgroundRenderer.spawn(this);

		// Runs after the renderers are spawned so that bounds and power displays are laid out.
		// This requires the labels made in doCreateScreen.
		onResized();
	}

	/**
	 * @return true if the game is in the wait phase
	 */
	public static boolean isLevelTimedOut() {
		if (gameState.getPhase() == PHASE_WAIT) {
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.Screen#doTick()
	 */
	@Override
	protected void doTick() {
		// Returning before gameState.tick() freezes the level timer while the game is paused.
		if (Game.isPaused()) {
			return;
		}

		MiniGame.onTicked();

		gameState.tick();

		Player player = gameState.getPlayer();
		if (player != null) {
			// Update HUD power
			shieldPowerInstance.setUsed(player.getShields());
			if (player.getShields() == 0 && shieldsEmpty != null && !shieldsEmpty.isVisible()) {
				shieldsEmpty.setVisible(true);
			} else if (shieldsEmpty != null && shieldsEmpty.isVisible() && player.getShields() > 0) {
				shieldsEmpty.setVisible(false);
			}

			// The game is saved before the player is killed, and only while the player can
			// collide.
			if (Keyboard.isKeyDown(Keyboard.KEY_ESCAPE) && player.canCollide()) {
				MiniGame.saveGame();
				player.kill();
			}
		}

		// Drain the keyboard event queue
		while (Keyboard.next()) {
		}

		// Tick all the entities
		gameState.tickAllEntities();

		// Fade HUD if the player goes near it
		if (player != null && player.getY() > 280) {
			if (hudAlpha > 32) {
				hudAlpha = Math.max(32, hudAlpha - 16);
			}
		} else {
			if (hudAlpha < 255) {
				hudAlpha = Math.min(255, hudAlpha + 16);
			}
		}

		getArea(HUD_BACK).setAlpha(hudAlpha);
		getArea(HUD_FRONT).setAlpha(hudAlpha);
		getArea(SHIELDS_EMPTY).setAlpha(hudAlpha);
		shieldPowerInstance.setAlpha(hudAlpha);

	}

	/**
	 * @return the tick #
	 */
	public static int getTick() {
		return gameState.getTick();
	}

	/**
	 * @return the number of ticks since the last time this method was called
	 */
	public static int getTotalTicks() {
		// Reading the total also resets it. Two callers in the same frame would each get only part
		// of the count.
		int oldTotalTicks = gameState.getTotalTicks();
		gameState.resetTotalTicks();
		return oldTotalTicks;
	}

	/**
	 * Begin the game by opening this screen and making it active
	 * @param newGameState game state
	 */
	public static void beginGame(LorlenexGameState newGameState) {
		gameState = newGameState;

		instance.setVisible(GAMEOVER, false);
		instance.open();
	}

	public static void initBackground() {
		boolean advance = false;
		Background newBackground = Background.getBackground(getLevel());
		// Nothing happens if the level maps to the same background. With no previous background,
		// the fade starts from black and the new background is advanced at once. Otherwise the old
		// colour is kept so it can be faded out.
		if (newBackground != background) {

			if (background != null) {
				background.remove();
				oldBackgroundColor = background.getColor();
				background = null;
				backgroundFadePhase = FADE_OUT;
			} else {
				advance = true;
				backgroundFadePhase = FADE_IN;
			}
			backgroundFadeTick = 0;
			background = newBackground;
			background.spawn(instance);
			if (advance) {
				background.advance();
			}
		}

	}

	/**
	 * Initialise the arena background
	 */
	static void initArena() {
		boolean advance = false;
		if (background != null) {
			background.remove();
			oldBackgroundColor = background.getColor();
			background = null;
			backgroundFadePhase = FADE_OUT;
		} else {
			advance = true;
			backgroundFadePhase = FADE_IN;
		}
		backgroundFadeTick = 0;
		// Picks the arena from the assault count. Level 5 gives arena 0 and level 15 gives arena
		// 2. Any level below 5 gives -1.
		background = Background.getArena((getLevel() / LEVELS_PER_ASSAULT) - 1);
		background.spawn(instance);
		if (advance) {
			background.advance();
		}
	}

	/**
	 * Sets up this level: resets Gidrah difficulty, the background and the tick counter
	 */
	static void initLevel() {

		GidrahFeature.resetDifficulty();

		initBackground();

		// Reset the tick counter
		gameState.setTick(0);
	}

	/**
	 * The game is over
	 */
	public static void gameOver() {
		instance.setVisible(GAMEOVER, true);
		Game.playMusic((ALBuffer) null, 180);
		gameState.setPhase(PHASE_GAMEOVER);
		// Restarts the tick count for the game-over phase.
		gameState.setTick(0);
	}

	/**
	 * @return true if immune
	 */
	public static boolean isImmune() {
		return immune;
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.Screen#doCleanup()
	 */
	@Override
	protected void doCleanup() {
		if (background != null) {
			background.cleanup();
			background = null;
		}
		// Assumes onOpen has run. shieldPowerInstance is not null-checked here.
		shieldPowerInstance.cleanup();
		shieldPowerInstance = null;
		if (progressInstance != null) {
			progressInstance.cleanup();
			progressInstance = null;
		}
		if (hudRenderer != null) {
			hudRenderer.remove();
			hudRenderer = null;
		}
		if (backgroundRenderer != null) {
			backgroundRenderer.remove();
			backgroundRenderer = null;
		}
	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.Screen#doCreateScreen()
	 */
	@Override
	protected void doCreateScreen() {
		shieldsEmpty = getArea(SHIELDS_EMPTY);

		// Set up the labels
		scoreLabel = new GLTextArea();
		scoreLabel.setFont(net.telvaza.applet.Res.getSmallFont());
		scoreLabel.setHorizontalAlignment(TextLayout.RIGHT);
		scoreLabel.setVerticalAlignment(GLTextArea.BOTTOM);

		bonusLabel = new GLTextArea();
		bonusLabel.setFont(net.telvaza.applet.Res.getSmallFont());
		bonusLabel.setVerticalAlignment(GLTextArea.BOTTOM);

		levelLabel = new GLTextArea();
		levelLabel.setHorizontalAlignment(TextLayout.RIGHT);
		levelLabel.setFont(net.telvaza.applet.Res.getSmallFont());
		levelLabel.setVerticalAlignment(GLTextArea.BOTTOM);

	}

	/* (non-Javadoc)
	 * @see net.telvaza.applet.Screen#onResized()
	 */
	@Override
	protected void onResized() {

		// Centres a square of side Game.getScale() on the screen. For example, an 800x600 screen
		// with scale 600 gives an offset of (100, 0).
		SPRITE_OFFSET.setLocation((getWidth() - Game.getScale()) / 2, (getHeight() - Game.getScale()) / 2);

		/*  Cache the hud bounds */
		scoreBounds = getArea(SCORE_BOUNDS).getBounds();
		levelBounds = getArea(LEVEL_BOUNDS).getBounds();
		timerBounds = getArea(TIMER_BOUNDS).getBounds();
		bonusBounds = getArea(BONUS_BOUNDS).getBounds();

		scoreLabel.setBounds(scoreBounds);
		levelLabel.setBounds(levelBounds);
		bonusLabel.setBounds(bonusBounds);

		if (shieldPowerInstance != null) {
			shieldPowerInstance.onResized();
		}
		if (progressInstance != null) {
			progressInstance.onResized();
		}

		// The mouse is kept within the square from 0 to Game.getScale().
		setConstrainMouse(new Rectangle(0, 0, Game.getScale(), Game.getScale()));

	}

	/**
	 * @return the current game's player
	 */
	public static Player getPlayer() {
		return gameState.getPlayer();
	}

	/**
	 * @return true if in challenge mode
	 */
	public static boolean isChallengeMode() {
		if (gameState.getPhase() == PHASE_CHALLENGE_BEGIN || gameState.getPhase() == PHASE_CHALLENGE_END || gameState.getPhase() == PHASE_CHALLENGE) {
			return true;
		}
		return false;
	}

	/**
	 * @return true if this is an assault level
	 */
	static boolean isAssaultLevel() {
		// Assault levels are multiples of 5 that are not multiples of 10. That makes 5, 15 and 25
		// assault levels, while 10 and 20 are not.
		if (gameState.getLevel() % LEVELS_PER_ASSAULT == 0 && gameState.getLevel() % LEVELS_PER_BOSS != 0) {
			return true;
		}
		return false;
	}

	/**
	 * Add a new Entity to the game
	 * @param entity
	 */
	public static void addEntity(Entity entity) {
		// The entity is registered both as a tickable of this screen and in the game state.
		instance.addTickable(entity);
		gameState.addEntity(entity);
	}

	/**
	 * @return the single instance
	 */
	public static GameScreen getInstance() {
		return instance;
	}

	/**
	 * Freeze all Gidrahs
	 */
	public static void freezeGidrahs() {
		gameState.freezeGidrahs();
	}

	/**
	 * Just a short freeze on all Gidrahs
	 */
	public static void shortFreezeGidrahs() {
		gameState.shortFreezeGidrahs();
	}
	/**
	 * @return a random Gidrah in the game
	 */
	public static Gidrah getRandomGidrah() {
		return gameState.getRandomGidrah();
	}

	/**
	 * Call this when the game exits, to save ourselves
	 */
	public static void onExit() {
		if (instance != null && instance.isOpen()) {
			MiniGame.saveGame();
		}
	}

	@Override
	protected void preRender() {
		if (isOpen()) {
			// Clips all drawing to the square play area at SPRITE_OFFSET. The test is enabled only
			// while the screen is open, and postRender turns it off again.
			GL11.glScissor((int) Game.logicalXtoPhysicalX(SPRITE_OFFSET.getX()), (int) Game.logicalYtoPhysicalY(SPRITE_OFFSET.getY()),
					(int) Game.logicalXtoPhysicalX(Game.getScale()), (int) Game.logicalYtoPhysicalY(Game.getScale()));
			GL11.glEnable(GL11.GL_SCISSOR_TEST);
		}
	}

	@Override
	protected void postRender() {
		if (isOpen()) {
			GL11.glDisable(GL11.GL_SCISSOR_TEST);
		}
	}

	public static ReadablePoint getSpriteOffset() {
		return SPRITE_OFFSET;
	}
}
