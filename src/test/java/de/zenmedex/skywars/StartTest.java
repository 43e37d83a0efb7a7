/*
 * Tests the first start: default config.yml and mysql.yml are written without replacing values
 * already set, the database connects, the update check runs and the commands work. Without loc.yml
 * a joining player is warned but still gets in.
 */
package de.zenmedex.skywars;

import java.net.InetSocketAddress;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/** The start and the server list. */
class StartTest extends ServerTest {

	@Test
	void firstStartWritesDefaultsConnectsAndOpensTheLobby() throws Exception {
		String start = start();
		// Without the local page of the update test below, the check ends in the update-found
		// message.
		has(start, "Enabling SkyWars v1.4", "[console] §a[SkyWars] Die Verbindung zur MySQL Datenbank wurde hergestellt",
				"[console] §c[SkyWars] Ein Update wurde gefunden bitte lade dir die neuste Version runter");
		hasNot(start, "reload");
		has(read("plugins/SkyWars/config.yml"), "Prefix: '&9SkyWars &8| &7'", "Schutzzeit: true", "  Title: '&9&lSKYWARS'",
				"KickMessage: ", "BuyPremiumMessage: ", "VollPremium: ", "    Assassine: 7500", "    Bergarbeiter: 3250");
		has(read("plugins/SkyWars/mysql.yml"), "# Ohne eine MySQL Datenbank", "database: skywars_test", "host: localhost",
				"user: skywars", "password: password");
		String join = run("join Anna");
		has(join, "[Anna] chat: " + PREFIX + "§4KRITISCHER FEHLER: §cDie Spawns wurden nicht gesetzt (§l/setup§c)",
				"[Anna] chat: " + PREFIX + "§9Anna §7hat das Spiel betreten");
		hasNot(join, "Could not pass");
		// All six commands are known to the server.
		hasNot(run("Anna /build", "Anna /setup", "Anna /start", "Anna /skywars", "Anna /coins", "Anna /stats"), "Unknown command");
		has(run("wait 2"), "[Anna] actionbar: §7Es werden für den Start §92 Spieler §7benötigt");
	}

	@Test
	void valuesAlreadySetAreKept() throws Exception {
		file("plugins/SkyWars/config.yml", "Prefix: '&aEigen '\n");
		start();
		has(run("join Anna"), "[Anna] chat: §aEigen §9Anna §7hat das Spiel betreten");
		// A preset Prefix is kept and used, while missing keys such as the Tank price are added.
		has(read("plugins/SkyWars/config.yml"), "Prefix: '&aEigen '", "    Tank: 7500");
	}

	@Test
	void updateCheckSeesTheCurrentVersion() throws Exception {
		// Port 0 takes a free port; the proxy options below send the plug-in's plain HTTP request
		// to this page, which names version 1.4 like the plug-in.
		HttpServer update = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		update.createContext("/", exchange -> {
			byte[] page = "SkyWars 1.4".getBytes();
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		update.start();
		try {
			has(start("-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + update.getAddress().getPort()),
					"[console] §a[SkyWars] Du benutzt die aktuellste Version des Plugins");
			hasNot(run("join Anna"), "Es wurde eine neue Version des Plugins gefunden");
		} finally {
			update.stop(0);
		}
	}

	@Test
	void serverListShowsEightPlayers() throws Exception {
		start();
		// The server list shows no one online and a maximum of 8 players.
		has(run("ping"), "[server] Server list: 0/8 players");
	}
}
