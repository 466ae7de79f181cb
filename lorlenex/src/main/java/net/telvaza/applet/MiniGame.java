package net.telvaza.applet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A game that is played in rounds: new, saved and resumed, over and ended. Subclasses make the
 * game state and say what happens at each step.
 */
public abstract class MiniGame extends Game {

	private static final long serialVersionUID = 1L;

	private static MiniGame miniGame;
	private static GameState state;
	private static PrizeFeature prize;
	private static boolean playing;
	private static boolean ending;

	public MiniGame(String name) {
		super(name);
	}

	@Override
	protected void doRegister() {
		super.doRegister();
		miniGame = this;
	}

	/**
	 * @return a new state for a new game
	 */
	protected abstract GameState createGameState();

	protected void setGameState(GameState gameState) {
		state = gameState;
	}

	/**
	 * The player has died
	 */
	protected abstract void doGameOver();

	protected abstract void doShowOptions();

	protected abstract void doShowRegisterScreen();

	/**
	 * The game has ended: show what follows it
	 */
	protected abstract void doEndGame();

	/**
	 * Called once a frame
	 */
	protected void doTick() {
	}

	/**
	 * The program is closing
	 */
	protected void onExit() {
	}

	/**
	 * Starts a new game
	 */
	public static void newGame() {
		GameState newState = miniGame.createGameState();
		miniGame.setGameState(newState);
		playing = true;
		newState.init();
	}

	/**
	 * @return the file a game is saved in, in the user's home
	 */
	private static File getSaveFile() {
		return new File(System.getProperty("user.home"), "." + miniGame.getName() + ".sav");
	}

	public static boolean hasSavedGame() {
		return getSaveFile().exists();
	}

	/**
	 * Saves the game in progress
	 */
	public static void saveGame() {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getSaveFile()))) {
			out.writeObject(state);
		} catch (IOException e) {
			e.printStackTrace(System.err);
		}
	}

	/**
	 * Carries on the saved game; the save is used up
	 */
	public static void resumeGame() throws IOException, ClassNotFoundException {
		GameState savedState;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(getSaveFile()))) {
			savedState = (GameState) in.readObject();
		}
		getSaveFile().delete();
		miniGame.setGameState(savedState);
		playing = true;
		savedState.reinit();
	}

	public static void gameOver() {
		miniGame.doGameOver();
	}

	/**
	 * Ends the game at the end of this frame
	 */
	public static void endGame() {
		ending = true;
	}

	/**
	 * Called once a game tick, while not paused
	 */
	public static void onTicked() {
	}

	public static void showOptions() {
		miniGame.doShowOptions();
	}

	public static void showRegisterScreen() {
		miniGame.doShowRegisterScreen();
	}

	public static PrizeFeature getPrize() {
		return prize;
	}

	public static void setPrize(PrizeFeature newPrize) {
		prize = newPrize;
	}

	/**
	 * The pause key toggles pause while a game is being played
	 */
	static void togglePause() {
		if (playing) {
			setPaused(!isPaused());
		}
	}

	/**
	 * A frame's work after the screen has ticked
	 */
	static void tick() {
		miniGame.doTick();
		tickSound();
		if (ending) {
			ending = false;
			playing = false;
			setPaused(false);
			miniGame.doEndGame();
		}
	}

	static void exit() {
		miniGame.onExit();
	}

}
