package net.telvaza.applet;

import java.util.Random;
import java.util.prefs.Preferences;

import com.shavenpuppy.jglib.openal.ALBuffer;
import com.shavenpuppy.jglib.openal.ALStream;
import com.shavenpuppy.jglib.resources.Feature;
import com.shavenpuppy.jglib.sound.SoundEffect;
import com.shavenpuppy.jglib.sound.SoundPlayer;

import org.lwjgl.opengl.Display;

import stubs.registration.RegistrationServer;

/**
 * The game, from data: its title, version, score group, sizes and settings, with the statics
 * that every part of it uses: sound, music, preferences and registration.
 */
public abstract class Game extends Feature {

	private static final long serialVersionUID = 1L;

	/** Voices for sound effects */
	private static final int VOICES = 16;

	private static Game game;

	private static boolean usingSteam;
	private static boolean paused;
	private static boolean registered;

	private static SoundPlayer soundPlayer;
	private static SoundPlayer musicPlayer;
	private static SoundEffect music;
	private static int musicFade, musicFadeTicks;

	private String title;
	private String version;
	private String scoreGroup;
	/** Side of the square play area, in logical units */
	private int scale;
	/** Logical size of the screen; the window is twice it */
	private int width, height;
	private float sfxVolume = 1f;
	private Configuration configuration;

	public Game(String name) {
		super(name);
	}

	@Override
	protected void doRegister() {
		game = this;
	}

	@Override
	protected void doCreate() {
		soundPlayer = new SoundPlayer(VOICES);
		soundPlayer.create();
		musicPlayer = new SoundPlayer(1);
		musicPlayer.create();
	}

	@Override
	protected void doDestroy() {
		soundPlayer.destroy();
		musicPlayer.destroy();
	}

	/**
	 * @return the game, once its data is loaded
	 */
	static Game getGame() {
		return game;
	}

	public static String getTitle() {
		return game.title;
	}

	public static String getVersion() {
		return game.version;
	}

	public static String getScoreGroup() {
		return game.scoreGroup;
	}

	public static int getScale() {
		return game.scale;
	}

	public static int getWidth() {
		return game.width;
	}

	public static int getHeight() {
		return game.height;
	}

	public static Configuration getConfiguration() {
		return game.configuration;
	}

	public static float logicalXtoPhysicalX(float x) {
		return x * Display.getWidth() / game.width;
	}

	public static float logicalYtoPhysicalY(float y) {
		return y * Display.getHeight() / game.height;
	}

	public static boolean isPaused() {
		return paused;
	}

	static void setPaused(boolean paused) {
		Game.paused = paused;
	}

	public static boolean isUsingSteam() {
		return usingSteam;
	}

	static void setUsingSteam(boolean usingSteam) {
		Game.usingSteam = usingSteam;
	}

	/**
	 * @return preferences kept on this machine
	 */
	public static Preferences getLocalPreferences() {
		return Preferences.userRoot().node("net/telvaza/" + game.getName() + "/local");
	}

	/**
	 * @return preferences that follow the player
	 */
	public static Preferences getRoamingPreferences() {
		return Preferences.userRoot().node("net/telvaza/" + game.getName() + "/roaming");
	}

	/**
	 * @return this installation's number, made the first time and kept in the local preferences
	 */
	public static long getInstallation() {
		long installation = getLocalPreferences().getLong("installation", 0L);
		if (installation == 0L) {
			installation = (new Random().nextLong() & Long.MAX_VALUE) | 1L;
			getLocalPreferences().putLong("installation", installation);
		}
		return installation;
	}

	/**
	 * @return true once the registration server has accepted a key
	 */
	public static boolean isRegistered() {
		return registered;
	}

	/**
	 * Sends a key to the registration server
	 * @return true if the server accepted it
	 */
	public static boolean register(String key) {
		registered |= RegistrationServer.register(getTitle(), key, getInstallation());
		return registered;
	}

	/**
	 * @return true while unregistered once a game has run past the demo's last level, until the
	 * player has been told
	 */
	public static boolean isDemoExpired() {
		return !isRegistered() && getLocalPreferences().getBoolean("showregister", false);
	}

	/**
	 * The player has been told that the demo expired
	 */
	public static void clearDemoExpired() {
		getLocalPreferences().putBoolean("showregister", false);
	}

	public static boolean isSFXEnabled() {
		return getLocalPreferences().getBoolean("sfx", true);
	}

	public static void setSFXEnabled(boolean enabled) {
		getLocalPreferences().putBoolean("sfx", enabled);
	}

	public static boolean isMusicEnabled() {
		return getLocalPreferences().getBoolean("music", true);
	}

	/**
	 * Music turned off stops at once
	 */
	public static void setMusicEnabled(boolean enabled) {
		getLocalPreferences().putBoolean("music", enabled);
		if (!enabled) {
			playMusic((ALBuffer) null, 1);
		}
	}

	/**
	 * @return the sound effects volume, 0 while they are off
	 */
	public static float getSFXVolume() {
		return isSFXEnabled() ? game.sfxVolume : 0f;
	}

	/**
	 * Plays a sound effect at the sound effects volume
	 * @return the sound; a silent one when effects are off or no voice is free
	 */
	public static SoundEffect allocateSound(ALBuffer buffer) {
		SoundEffect sound = isSFXEnabled() && soundPlayer != null ? soundPlayer.allocate(buffer, Game.class) : null;
		if (sound == null) {
			return new SoundEffect();
		}
		sound.setGain(buffer.getGain() * getSFXVolume(), Game.class);
		return sound;
	}

	/**
	 * Plays a piece of music, or with null fades the music out over fadeTicks
	 */
	public static void playMusic(ALStream stream, int fadeTicks) {
		playMusic((ALBuffer) stream, fadeTicks);
	}

	/**
	 * Plays a piece of music, or with null fades the music out over fadeTicks
	 */
	public static void playMusic(ALBuffer buffer, int fadeTicks) {
		if (buffer == null) {
			musicFade = musicFadeTicks = fadeTicks;
			return;
		}
		if (music != null) {
			music.stop(Game.class);
			music = null;
		}
		musicFade = 0;
		if (isMusicEnabled() && musicPlayer != null) {
			music = musicPlayer.allocate(buffer, Game.class);
		}
	}

	/**
	 * A frame's sound work: finished voices are freed and fading music turned down
	 */
	static void tickSound() {
		soundPlayer.play();
		musicPlayer.play();
		if (musicFade > 0 && music != null) {
			musicFade--;
			music.setGain(music.getBuffer().getGain() * musicFade / musicFadeTicks, Game.class);
			if (musicFade == 0) {
				music.stop(Game.class);
				music = null;
			}
		}
	}

}
