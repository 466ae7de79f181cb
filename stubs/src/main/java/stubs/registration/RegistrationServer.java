/*
 * Stand-in for the registration (licence) server, which can't be had here. It always refuses a
 * key: nothing here can register the game.
 */
package stubs.registration;

public class RegistrationServer {

	private RegistrationServer() {
	}

	/**
	 * Asks the server to accept a registration key for a game installation
	 * @return whether the key was accepted: always false
	 */
	public static boolean register(String game, String key, long installation) {
		System.out.println("Registration server stand-in: refused key for " + game);
		return false;
	}

}
