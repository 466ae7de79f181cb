package lorlenex;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.telvaza.applet.Launcher;
import net.telvaza.applet.MiniGame;
import net.telvaza.applet.screens.TitleScreen;

import org.lwjgl.opengl.Display;

/**
 * Test helper: starts the game once, as Lorlenex.main does (with Steam on), and plays ticks
 */
public final class TestGame {

	private TestGame() {
	}

	public static void start() throws Exception {
		if (!Display.isCreated()) {
			Launcher.start(new String[] {"-steam"});
		}
	}

	/**
	 * @return a new game begun from the title screen
	 */
	public static LorlenexGameState newGame() throws Exception {
		start();
		TitleScreen.show();
		MiniGame.newGame();
		return Lorlenex.getGameState();
	}

	/**
	 * @return a new game in which no gidrahs or saucers arrive by themselves
	 */
	public static LorlenexGameState quietGame() throws Exception {
		LorlenexGameState state = newGame();
		state.setPhase(GameScreen.PHASE_NOTHING);
		return state;
	}

	/**
	 * A new game with the player past spawning, so that it collides
	 */
	public static Entity alivePlayer() throws Exception {
		quietGame();
		ticks(62);
		return GameScreen.getPlayer();
	}

	public static void ticks(int n) {
		for (int i = 0; i < n; i++) {
			Launcher.tick();
		}
	}

	/**
	 * @return the game's entities of a class
	 */
	public static <T> List<T> entities(Class<T> type) throws Exception {
		Field field = LorlenexGameState.class.getDeclaredField("entities");
		field.setAccessible(true);
		List<T> found = new ArrayList<>();
		for (Object entity : (List<?>) field.get(Lorlenex.getGameState())) {
			if (type.isInstance(entity) && ((Entity) entity).isActive()) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	/**
	 * Kills every gidrah, scoring nothing
	 */
	public static void killGidrahs() throws Exception {
		for (Gidrah gidrah : entities(Gidrah.class)) {
			gidrah.kill(false);
		}
	}

}
