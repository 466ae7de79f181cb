package net.telvaza.applet;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import com.shavenpuppy.jglib.Resource;
import com.shavenpuppy.jglib.resources.Feature;
import com.shavenpuppy.jglib.sprites.Sprite;
import com.shavenpuppy.jglib.sprites.SpriteEngine;
import com.shavenpuppy.jglib.util.XMLUtil;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.util.ReadableRectangle;
import org.w3c.dom.Element;

/**
 * A screen: its areas come from data, and while it is open it ticks and draws its tickables,
 * sprites and effects. One screen is open at a time.
 */
public abstract class Screen extends Feature {

	private static final long serialVersionUID = 1L;

	/** The open screen */
	private static Screen openScreen;

	private List<Area> areas = new ArrayList<>();

	private final transient SpriteEngine sprites;
	private transient List<Tickable> tickables = new ArrayList<>();
	private transient ReadableRectangle constrainMouse;
	/** Whether the last call to type() met the Enter key */
	private transient boolean entered;
	/** The layer being drawn, for the area renderer */
	private transient int renderLayer;

	private final transient TickableObject areaRenderer = new TickableObject() {
		@Override
		protected void render() {
			for (Area area : areas) {
				if (area.getLayer() == renderLayer) {
					area.render(this);
				}
			}
		}
	};

	public Screen(String name) {
		super(name);
		sprites = new SpriteEngine(name);
	}

	/**
	 * @return the open screen, or null
	 */
	public static Screen getOpenScreen() {
		return openScreen;
	}

	@Override
	public void load(Element element, Resource.Loader loader) throws Exception {
		super.load(element, loader);
		for (Element child : XMLUtil.getChildren(element, "area")) {
			Area area = new Area();
			area.load(child, loader);
			areas.add(area);
		}
	}

	@Override
	protected void doCreate() {
		for (Area area : areas) {
			area.create();
		}
		doCreateScreen();
	}

	/**
	 * Opens this screen, closing the one that was open
	 */
	public void open() {
		if (openScreen == this) {
			return;
		}
		if (openScreen != null) {
			openScreen.close();
		}
		create();
		openScreen = this;
		while (Keyboard.isCreated() && Keyboard.next()) {
			// Keys pressed before the screen opened are not for it
		}
		while (Mouse.isCreated() && Mouse.next()) {
			// Nor are clicks
		}
		onOpen();
	}

	/**
	 * Closes this screen, removing everything on it
	 */
	public void close() {
		if (openScreen != this) {
			return;
		}
		openScreen = null;
		doCleanup();
		for (Tickable tickable : new ArrayList<>(tickables)) {
			tickable.remove();
		}
		tickables.clear();
		sprites.clear();
	}

	public boolean isOpen() {
		return openScreen == this;
	}

	public void addTickable(Tickable tickable) {
		tickables.add(tickable);
	}

	/**
	 * @return a new sprite on this screen
	 */
	public Sprite allocateSprite(Object owner) {
		return sprites.allocate();
	}

	public Area getArea(String id) {
		for (Area area : areas) {
			if (id.equals(area.getId())) {
				return area;
			}
		}
		return null;
	}

	public void setVisible(String id, boolean visible) {
		getArea(id).setVisible(visible);
	}

	/**
	 * @return the width in logical units
	 */
	public int getWidth() {
		return Game.getWidth();
	}

	/**
	 * @return the height in logical units
	 */
	public int getHeight() {
		return Game.getHeight();
	}

	/**
	 * Keeps getMouseX and getMouseY within a rectangle of the play area
	 */
	public void setConstrainMouse(ReadableRectangle constrainMouse) {
		this.constrainMouse = constrainMouse;
	}


	/**
	 * @return the mouse x in play-area units, the square of side Game.getScale() centred on the screen
	 */
	public int getMouseX() {
		int x = Mouse.getX() * getWidth() / Display.getWidth() - (getWidth() - Game.getScale()) / 2;
		return constrainMouse == null ? x : Math.max(constrainMouse.getX(), Math.min(constrainMouse.getX() + constrainMouse.getWidth(), x));
	}

	/**
	 * @return the mouse y in play-area units
	 */
	public int getMouseY() {
		int y = Mouse.getY() * getHeight() / Display.getHeight() - (getHeight() - Game.getScale()) / 2;
		return constrainMouse == null ? y : Math.max(constrainMouse.getY(), Math.min(constrainMouse.getY() + constrainMouse.getHeight(), y));
	}

	/**
	 * A frame's tick: clicks on areas, the screen's own tick, then (unless the game is paused) its
	 * tickables, their updates and the sprites' animations
	 */
	void tick() {
		while (Mouse.isCreated() && Mouse.next()) {
			if (Mouse.getEventButton() == 0 && Mouse.getEventButtonState() && isOpen()) {
				int x = Mouse.getEventX() * getWidth() / Display.getWidth(), y = Mouse.getEventY() * getHeight() / Display.getHeight();
				for (Area area : new ArrayList<>(areas)) {
					if (area.getId() != null && area.contains(x, y)) {
						onClicked(area.getId());
					}
				}
			}
		}
		if (!isOpen()) {
			return;
		}
		doTick();
		if (Game.isPaused()) {
			return;
		}
		// What finished earlier in the tick is no longer ticked or updated
		for (int i = 0; i < tickables.size(); i++) {
			if (tickables.get(i).isActive()) {
				tickables.get(i).tick();
			}
		}
		for (int i = 0; i < tickables.size(); i++) {
			if (tickables.get(i).isActive()) {
				tickables.get(i).update();
			}
		}
		// What has finished is removed, to let go of what it holds, and dropped
		tickables.removeIf(tickable -> {
			if (tickable.isActive()) {
				return false;
			}
			tickable.remove();
			return true;
		});
		sprites.tick();
	}

	/**
	 * Draws the areas, sprites and tickable objects layer by layer, lowest first
	 */
	void render() {
		preRender();
		TreeSet<Integer> layers = new TreeSet<>();
		for (Area area : areas) {
			layers.add(area.getLayer());
		}
		sprites.getLayers(layers);
		for (Tickable tickable : tickables) {
			if (tickable instanceof TickableObject) {
				layers.add(((TickableObject) tickable).getLayer());
			}
		}
		for (int layer : layers) {
			renderLayer = layer;
			areaRenderer.draw();
			sprites.render(layer);
			for (Tickable tickable : tickables) {
				if (tickable instanceof TickableObject && tickable.isActive() && ((TickableObject) tickable).getLayer() == layer) {
					((TickableObject) tickable).draw();
				}
			}
		}
		postRender();
	}

	/**
	 * Edits a line of text with the keys typed since the last call: letters, digits and signs
	 * are added in capitals, backspace takes one off, Enter sets isEntered()
	 * @return the edited text
	 */
	protected String type(String text, int maxLength) {
		entered = false;
		while (Keyboard.isCreated() && Keyboard.next()) {
			if (!Keyboard.getEventKeyState()) {
				continue;
			}
			char c = Character.toUpperCase(Keyboard.getEventCharacter());
			if (Keyboard.getEventKey() == Keyboard.KEY_RETURN) {
				entered = true;
			} else if (Keyboard.getEventKey() == Keyboard.KEY_BACK) {
				text = text.isEmpty() ? text : text.substring(0, text.length() - 1);
			} else if (c >= ' ' && c <= '~' && text.length() < maxLength) {
				text += c;
			}
		}
		return text;
	}

	/**
	 * @return true if Enter was pressed in the last call to type()
	 */
	protected boolean isEntered() {
		return entered;
	}

	/**
	 * Makes what the screen needs before it first opens
	 */
	protected void doCreateScreen() {
	}

	protected void onOpen() {
	}

	protected void doTick() {
	}

	/**
	 * A visible area with an id was clicked
	 */
	protected void onClicked(String id) {
	}

	/**
	 * The screen is closing
	 */
	protected void doCleanup() {
	}

	protected void onResized() {
	}

	protected void preRender() {
	}

	protected void postRender() {
	}

}
