package net.telvaza.applet;

import com.shavenpuppy.jglib.opengl.GLFont;
import com.shavenpuppy.jglib.resources.Feature;

/**
 * The framework's resources: the fonts. The game's own Res extends it.
 */
public class Res extends Feature {

	private static final long serialVersionUID = 1L;

	private static Res instance;

	private String bigFont;
	private String smallFont;

	private transient GLFont bigFontResource;
	private transient GLFont smallFontResource;

	@Override
	protected void doRegister() {
		instance = this;
	}

	@Override
	protected void doDeregister() {
		instance = null;
	}

	/**
	 * @return the registered resources holder
	 */
	static Res getInstance() {
		return instance;
	}

	public static GLFont getBigFont() {
		return instance.bigFontResource;
	}

	public static GLFont getSmallFont() {
		return instance.smallFontResource;
	}

}
