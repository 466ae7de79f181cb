package net.telvaza.applet;

import java.util.List;

import stubs.hiscores.HiscoreServer;

/**
 * A score to submit to the hiscore server
 */
public class Score {

	private final String title;
	private final String version;
	private final String scoreGroup;
	private String name;
	private final long installation;
	private final int score;
	private final String details;
	private final boolean registered;

	public Score(String title, String version, String scoreGroup, String name, long installation, int score, String details, boolean registered) {
		this.title = title;
		this.version = version;
		this.scoreGroup = scoreGroup;
		this.name = name;
		this.installation = installation;
		this.score = score;
		this.details = details;
		this.registered = registered;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getScore() {
		return score;
	}

	/**
	 * Sends this score to the hiscore server
	 * @return the table of the score group, best first
	 */
	public List<String> submit() {
		return HiscoreServer.submit(title, version, scoreGroup, name, installation, score, details, registered);
	}

}
