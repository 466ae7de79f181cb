/*
 * Runs one game on a mini-game framework. It keeps the framework's game state in a static field,
 * so other classes can read and change the score, powerup and mouse settings through static
 * methods. It also owns a one-channel speech sound player: doCreate builds it, speak allocates
 * sounds on it, doTick plays them, and doDestroy releases it. Game-over, options, register and
 * exit events are passed on to screen classes.
 */
package lorlenex;

import com.shavenpuppy.jglib.openal.ALBuffer;
import com.shavenpuppy.jglib.sound.SoundEffect;
import com.shavenpuppy.jglib.sound.SoundPlayer;

import net.telvaza.applet.Game;
import net.telvaza.applet.GameState;
import net.telvaza.applet.Launcher;
import net.telvaza.applet.MiniGame;
import net.telvaza.applet.Score;
import net.telvaza.applet.screens.HiscoresScreen;
import net.telvaza.applet.screens.NagScreen;
import net.telvaza.applet.screens.OptionsScreen;
import net.telvaza.applet.screens.RegisterScreen;
import net.telvaza.applet.screens.TitleScreen;
import net.telvaza.steam.NotificationPosition;
import net.telvaza.steam.Steam;

import org.lwjgl.openal.AL;

/**
 * Lorlenex game.
 */
public class Lorlenex extends MiniGame {

	private static final long serialVersionUID = 1L;

	private static final boolean TESTSIGNUP = true;

	/** Our speech player */
	private static SoundPlayer speechPlayer;

	/** Game state */
	private static LorlenexGameState gameState;

	public Lorlenex(String name) {
		super(name);
	}

	@Override
	protected GameState createGameState() {
		return new LorlenexGameState();
	}

	/**
	 * @return the gameState
	 */
	public static LorlenexGameState getGameState() {
		return gameState;
	}

	@Override
	protected void setGameState(GameState gameState) {
		super.setGameState(gameState);
		// Every static accessor below reads this field, so they throw NullPointerException until a
		// state has been set. The cast expects a LorlenexGameState, which createGameState
		// supplies.
		Lorlenex.gameState = (LorlenexGameState) gameState;
	}

	@Override
	protected void doGameOver() {
		GameScreen.gameOver();
	}

	@Override
	protected void doShowOptions() {
		OptionsScreen.show();
	}

	@Override
	protected void doShowRegisterScreen() {
		RegisterScreen.show();
	}

	@Override
	protected void doCreate() {
		super.doCreate();

		// The speech player is only built when OpenAL is up and sound effects are enabled, so
		// speechPlayer may stay null; speak and doTick check for that.
		if (AL.isCreated() && isSFXEnabled()) {
			speechPlayer = new SoundPlayer(1);
			speechPlayer.create();
		}
		// Steam is only used when the game asks for it and the client is running; it then puts
		// notifications top right and requests the current stats.
		if (isUsingSteam() && Steam.isCreated() && Steam.isSteamRunning()) {
			Steam.getUtils().setOverlayNotificationPosition(NotificationPosition.TopRight);
			Steam.getUserStats().requestCurrentStats();
		}
	}

	/**
	 * Speak
	 */
	public static SoundEffect speak(ALBuffer buffer) {
		// Returns null when audio is unavailable, SFX are off or no player exists; allocate may
		// also give null, which is returned as is.
		if (AL.isCreated() && isSFXEnabled() && speechPlayer != null) {
			SoundEffect sound = speechPlayer.allocate(buffer, Game.class);
			if (sound != null) {
				sound.setAttenuated(false, Game.class);
				// The gain is scaled by the SFX volume; for example, a buffer gain of 0.8 with
				// volume 0.5 gives 0.4.
				sound.setGain(sound.getBuffer().getGain() * getSFXVolume(), Game.class);
				if (buffer.getWave().getType() == 1) {
					sound.setPosition(0.0f, 0.0f, 0.0f, Game.class);
				}
			}
			return sound;
		}
		return null;
	}

	/**
	 * @return Our score
	 */
	public static int getScore() {
		return gameState.getScore();
	}

	/**
	 * Query if a powerup is due
	 */
	public static boolean isPowerupDue() {
		return gameState.isPowerupDue();
	}

	/**
	 * Add to our score
	 */
	public static void addScore(int amount) {
		gameState.addScore(amount);
	}

	/**
	 * Set whether the mouse is in use
	 */
	public static void setUsingMouse(boolean b) {
		gameState.setUsingMouse(b);
	}

	/**
	 * Query whether the mouse is in use
	 */
	public static boolean isUsingMouse() {
		return gameState.usingMouse;
	}

	@Override
	protected void doEndGame() {
		// An expired demo shows the nag screen and submits no score.
		if (isDemoExpired()) {
			NagScreen.show("You know you want to!", true);
		} else {
			// Only a positive score is submitted to the hiscores screen; a score of zero returns
			// to the title.
			if (gameState.getScore() > 0) {
				Score scoreToSubmit = new Score(getTitle(), getVersion(), getScoreGroup(), "", getInstallation(), gameState.getScore(), "", isRegistered());
				HiscoresScreen.show(scoreToSubmit);
			} else {
				TitleScreen.show();
			}
		}
	}

	@Override
	protected void doTick() {
		if (AL.isCreated() && speechPlayer != null) {
			speechPlayer.play();
		}
	}

	@Override
	protected void onExit() {
		GameScreen.onExit();
	}

	@Override
	protected void doDestroy() {
		super.doDestroy();
		// The field is cleared after destroy so that speak and doTick skip it and a second destroy
		// does nothing.
		if (speechPlayer != null) {

			speechPlayer.destroy();
			speechPlayer = null;
		}
	}

	/**
	 * Main entry point
	 */
	public static void main(String[] args) {
		Launcher.main(args);
	}

}
