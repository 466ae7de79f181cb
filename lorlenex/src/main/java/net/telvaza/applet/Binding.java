package net.telvaza.applet;

import java.util.HashMap;
import java.util.Map;

import com.shavenpuppy.jglib.resources.Feature;

import org.lwjgl.input.Keyboard;

/**
 * A named control, bound to the key that the data gives it
 */
public class Binding extends Feature {

	private static final long serialVersionUID = 1L;

	private static final Map<String, Binding> BINDINGS = new HashMap<>();

	/** The key's LWJGL name, such as UP or W */
	private String key;

	public Binding(String name) {
		super(name);
	}

	@Override
	protected void doRegister() {
		BINDINGS.put(getName(), this);
	}

	@Override
	protected void doDeregister() {
		BINDINGS.remove(getName());
	}

	/**
	 * @return true while the named binding's key is held
	 */
	public static boolean isBindingDown(String name) {
		return Keyboard.isCreated() && Keyboard.isKeyDown(Keyboard.getKeyIndex(BINDINGS.get(name).key));
	}

}
