/*
 * Collects a typed registration key and passes it to Game.register, showing whether it was
 * accepted. Enter or the submit button sends the key. The screen stays open and keeps taking
 * input, so another key can be tried.
 */
package net.telvaza.applet.screens;

import net.telvaza.applet.Game;
import net.telvaza.applet.Screen;

/**
 * Type a registration key and send it to the registration server
 */
public class RegisterScreen extends Screen {

	private static final long serialVersionUID = 1L;

	private static final int MAX_KEY_LENGTH = 24;

	private static RegisterScreen instance;

	private transient String key;

	public RegisterScreen(String name) {
		super(name);
	}

	@Override
	protected void doRegister() {
		instance = this;
	}

	public static void show() {
		instance.open();
	}

	@Override
	protected void onOpen() {
		// The key is reset on each open, so an earlier attempt does not carry over.
		key = "";
		getArea("message").setText("TYPE YOUR KEY AND PRESS ENTER");
	}

	@Override
	protected void doTick() {
		key = type(key, MAX_KEY_LENGTH);
		getArea("key").setText(key + "_");
		if (isEntered()) {
			submit(key);
		}
	}

	@Override
	protected void onClicked(String id) {
		if (id.equals("submit")) {
			submit(key);
		} else if (id.equals("back")) {
			TitleScreen.show();
		}
	}

	void submit(String typedKey) {
		getArea("message").setText(Game.register(typedKey) ? "THANK YOU FOR REGISTERING" : "KEY REFUSED");
	}

}
