/*
 * Collects a player name for a score, submits it, then shows the table that the submission
 * returns. show stores the score before opening, because onOpen reads it. Each tick adds typed
 * characters to the name, and enter or the submit button sends it if it is not empty. Once submit
 * clears the score, ticks stop taking input and the submit button does nothing.
 */
package net.telvaza.applet.screens;

import java.util.List;

import net.telvaza.applet.Score;
import net.telvaza.applet.Screen;

/**
 * Type a name for a score, send it to the hiscore server, and show the table it answers
 */
public class HiscoresScreen extends Screen {

	private static final long serialVersionUID = 1L;

	private static final int MAX_NAME_LENGTH = 12;

	private static HiscoresScreen instance;

	/** The score to submit; null once it is sent */
	private transient Score score;
	private transient String name;

	public HiscoresScreen(String name) {
		super(name);
	}

	@Override
	protected void doRegister() {
		instance = this;
	}

	/**
	 * Works only after doRegister has run, since that is the only place instance is set.
	 */
	public static void show(Score score) {
		instance.score = score;
		instance.open();
	}

	@Override
	protected void onOpen() {
		name = "";
		getArea("message").setText("YOU SCORED " + score.getScore() + ". TYPE YOUR NAME");
		setVisible("table", false);
	}

	@Override
	protected void doTick() {
		if (score == null) {
			return;
		}
		name = type(name, MAX_NAME_LENGTH);
		getArea("name").setText(name + "_");
		if (isEntered() && !name.isEmpty()) {
			submit(name);
		}
	}

	@Override
	protected void onClicked(String id) {
		if (id.equals("submit") && score != null && !name.isEmpty()) {
			submit(name);
		} else if (id.equals("back")) {
			TitleScreen.show();
		}
	}

	void submit(String playerName) {
		score.setName(playerName);
		List<String> table = score.submit();
		// Clearing the score here turns off the typing in doTick and the submit branch in
		// onClicked.
		score = null;
		getArea("message").setText("HISCORES");
		getArea("name").setText("");
		getArea("table").setText(String.join("\n", table));
		setVisible("table", true);
	}

}
