package de.zenmedex.skywars;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;

/**
 * Each test gets a server folder of its own under target/, holding target/SkyWars.jar, and runs the
 * stand-in server (stubs/target/server.jar) there in a process of its own, against the database
 * skywars_test, whose tables are dropped before each start.
 */
abstract class ServerTest {
	static final String PREFIX = "§9SkyWars §8| §7";
	/**
	 * The server echoes each console line after "> ", so the echo of the "wait 0" sent last marks
	 * the end of a batch's output.
	 */
	private static final String SENTINEL = "> wait 0\n";

	final Path folder;
	private Process process;
	private Thread reader;
	private Writer console;
	/**
	 * Written by the reader thread while the test thread searches it, so it must be a synchronized
	 * StringBuffer.
	 */
	private final StringBuffer out = new StringBuffer();
	/**
	 * Where in out the next call of run starts reading.
	 */
	private int read;

	ServerTest() {
		try {
			folder = Files.createTempDirectory(Files.createDirectories(Paths.get("target/servers")), "server");
			Files.createDirectories(folder.resolve("plugins/SkyWars"));
			Files.copy(Paths.get("target/SkyWars.jar"), folder.resolve("plugins/SkyWars.jar"));
			// Only the database is given; the plug-in adds the other keys with their defaults, as
			// StartTest shows.
			file("plugins/SkyWars/mysql.yml", "database: skywars_test\n");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	void file(String name, String text) throws IOException {
		Files.write(folder.resolve(name), text.getBytes(UTF_8));
	}

	String read(String name) throws IOException {
		return new String(Files.readAllBytes(folder.resolve(name)), UTF_8);
	}

	/** loc.yml with game1 to game8 at x = 10 to 80, spec at x = 100 and lobby at x = 200. */
	void spawns() throws IOException {
		StringBuilder loc = new StringBuilder();
		String[] names = { "game1", "game2", "game3", "game4", "game5", "game6", "game7", "game8", "spec", "lobby" };
		int[] xs = { 10, 20, 30, 40, 50, 60, 70, 80, 100, 200 };
		for (int i = 0; i < names.length; i++) {
			loc.append(names[i]).append(":\n  X: ").append(xs[i]).append(".0\n  Y: 70.0\n  Z: 0.0\n  Yaw: 0.0\n  Pitch: 0.0\n  World: world\n");
		}
		file("plugins/SkyWars/loc.yml", loc.toString());
	}

	/** Starts the server and returns what it printed while enabling the plug-in. */
	String start(String... jvmOptions) throws Exception {
		try (Connection db = db()) {
			// Each start begins with no rows left from earlier tests.
			db.createStatement().executeUpdate("DROP TABLE IF EXISTS stats, kits");
		}
		// Runs the server on the same Java as the tests.
		List<String> command = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString()));
		command.addAll(List.of(jvmOptions));
		command.addAll(List.of("-jar", Paths.get("stubs/target/server.jar").toAbsolutePath().toString()));
		process = new ProcessBuilder(command).directory(folder.toFile()).redirectError(folder.resolve("err.txt").toFile()).start();
		console = new OutputStreamWriter(process.getOutputStream(), UTF_8);
		reader = new Thread(() -> {
			try (BufferedReader lines = new BufferedReader(new InputStreamReader(process.getInputStream(), UTF_8))) {
				for (String line; (line = lines.readLine()) != null;) {
					out.append(line).append('\n');
				}
			} catch (IOException e) {
				out.append(e).append('\n');
			}
		});
		reader.start();
		// Without lines, run just waits for the sentinel, returning what the plug-in printed while
		// being enabled.
		return run();
	}

	/** Sends the console lines and returns what the server printed for them. */
	String run(String... lines) throws Exception {
		try {
			for (String line : lines) {
				console.write(line + "\n");
			}
			// The sentinel without "> ", as the server adds that to its echo.
			console.write(SENTINEL.substring(2));
			console.flush();
		} catch (IOException stopped) {
			// The server has ended; what it printed is still read below.
		}
		long end = System.currentTimeMillis() + 60_000;
		// Waits up to 60 seconds, but stops early if the server has ended, as after "stop" or a
		// restart.
		while (out.indexOf(SENTINEL, read) < 0 && process.isAlive()) {
			if (System.currentTimeMillis() > end) {
				fail("no answer to " + List.of(lines) + ":\n" + out.substring(read));
			}
			Thread.sleep(5);
		}
		if (!process.isAlive()) {
			// Lets the reader finish so that the last lines are in out.
			reader.join();
		}
		int at = out.indexOf(SENTINEL, read);
		String printed = out.substring(read, at < 0 ? out.length() : at);
		// Example: with out "A\n> wait 0\nB" and read 0, the result is "A\n" and read becomes 2 +
		// 9 = 11; without a sentinel everything left is returned.
		read = at < 0 ? out.length() : at + SENTINEL.length();
		return printed;
	}

	boolean stopped() throws InterruptedException {
		// True if the server ends within 10 seconds.
		return process.waitFor(10, TimeUnit.SECONDS);
	}

	@AfterEach
	void stop() throws Exception {
		// Asks the server to stop and kills it if it is still running 10 seconds later.
		if (process != null && process.isAlive()) {
			run("stop");
			if (!stopped()) {
				process.destroyForcibly();
			}
		}
	}

	static void has(String printed, String... parts) {
		for (String part : parts) {
			assertTrue(printed.contains(part), () -> "missing: " + part + "\nin:\n" + printed);
		}
	}

	static void hasNot(String printed, String... parts) {
		for (String part : parts) {
			assertTrue(!printed.contains(part), () -> "unexpected: " + part + "\nin:\n" + printed);
		}
	}

	static Connection db() throws Exception {
		// The same database and user the plug-in reaches through mysql.yml and its defaults.
		return DriverManager.getConnection("jdbc:mysql://localhost:3306/skywars_test", "skywars", "password");
	}

	static String uuid(String name) {
		// The name-based UUID that Bukkit gives offline-mode players; stat and setStat find the
		// rows with it.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(UTF_8)).toString();
	}

	/** A column of the player's row in table stats or kits. */
	static int stat(String table, String column, String name) throws Exception {
		// Table and column come from test constants; the result is -1 when the player has no row.
		try (Connection db = db(); PreparedStatement query = db.prepareStatement("SELECT " + column + " FROM " + table + " WHERE UUID=?")) {
			query.setString(1, uuid(name));
			ResultSet row = query.executeQuery();
			return row.next() ? row.getInt(1) : -1;
		}
	}

	static void setStat(String table, String column, String name, int value) throws Exception {
		// Changes nothing if the player has no row, so tests join the player before calling it.
		try (Connection db = db(); PreparedStatement update = db.prepareStatement("UPDATE " + table + " SET " + column + "=? WHERE UUID=?")) {
			update.setInt(1, value);
			update.setString(2, uuid(name));
			update.executeUpdate();
		}
	}
}
