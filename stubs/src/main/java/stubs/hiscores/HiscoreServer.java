/*
 * Stand-in for the hiscore server, which can't be had here. It keeps the scores submitted on
 * this machine, one line each in a file in the user's home, and answers a score group's table,
 * best first.
 */
package stubs.hiscores;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HiscoreServer {

	/** Rows in a table */
	private static final int ROWS = 10;

	private HiscoreServer() {
	}

	/**
	 * Records a score
	 * @return the score group's best scores, best first, each as "NAME SCORE"
	 */
	public static List<String> submit(String title, String version, String scoreGroup, String name, long installation, int score, String details, boolean registered) {
		File file = new File(System.getProperty("user.home"), ".hiscores");
		List<String[]> table = new ArrayList<>();
		try {
			String line = String.join("\t", scoreGroup, name.replace('\t', ' '), String.valueOf(score), title, version, String.valueOf(installation), details, String.valueOf(registered));
			Files.write(file.toPath(), List.of(line), StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			for (String row : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				String[] fields = row.split("\t");
				if (fields[0].equals(scoreGroup)) {
					table.add(fields);
				}
			}
		} catch (IOException e) {
			e.printStackTrace(System.err);
		}
		table.sort(Comparator.comparingInt((String[] fields) -> Integer.parseInt(fields[2])).reversed());
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < Math.min(ROWS, table.size()); i++) {
			rows.add(String.format("%-12s %8s", table.get(i)[1], table.get(i)[2]));
		}
		return rows;
	}

}
