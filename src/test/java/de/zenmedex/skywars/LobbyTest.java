/*
 * Covers the lobby phase: what a join sends, the premium rules of a full server, the countdown and
 * its abort, and the commands /start, /build, /setup, /skywars, /coins and /stats. Each test
 * starts a fresh server and checks the printed chat, inventory and file lines. Permissions are
 * given on joining, as in "join Anna skywars.build".
 */
package de.zenmedex.skywars;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Logins, joins, the lobby wait and the commands. */
class LobbyTest extends ServerTest {
	/**
	 * The refusal a player sees in chat when a command needs a permission they lack.
	 */
	static final String KEINE_RECHTE = "chat: §9SkyWars §8| §4Du hast nicht die angeforderte Berechtigung";

	@Test
	void joinGivesLobbyItemsSpawnAndSidebar() throws Exception {
		spawns();
		start();
		String join = run("join Anna");
		// The XP level shows the countdown seconds: 60 while waiting, and it reaches 55 during
		// "wait 11" in the countdown test.
		has(join, "[Anna] chat: §7Es wurde eine neue Version des Plugins gefunden", "[Anna] level: 60",
				"[Anna] teleported to world 200.0 70.0 0.0", "[Anna] gamemode: SURVIVAL", "[Anna] health: 20.0", "[Anna] food: 20",
				"[Anna] sidebar: §9§lSKYWARS\n[Anna]   5:  \n[Anna]   4: §9Coins\n[Anna]   3: §8»∙ §70\n[Anna]   2:   \n[Anna]   1: §9Kit\n[Anna]   0: §8»∙ §7Starter",
				"[Anna] chat: " + PREFIX + "§9Anna §7hat das Spiel betreten");
		// spawns() wrote loc.yml, so there is no missing-spawn error.
		hasNot(join, "KRITISCHER FEHLER");
		has(run("inv Anna"), "slot 0: PRISMARINE_SHARD x1 name=§9Kits", "slot 8: SKULL_ITEM:3 x1 name=§9Top 5");
		assertEquals(0, stat("stats", "COINS", "Anna"));
		// Kit 1, Starter, is the default, matching "Starter" in the sidebar.
		assertEquals(1, stat("kits", "AKTUELL", "Anna"));
	}

	@Test
	void fullServerLetsOnlyPremiumPlayersTakeAPlace() throws Exception {
		// With room for one player the second join finds the server full.
		file("server.properties", "max-players=1\n");
		start();
		run("join Anna");
		has(run("join Ben"), "[Ben] login refused: " + PREFIX + "Um volle Server betreten zu können musst du dir §6§lPREMIUM §7kaufen");
		// Carl has premium, so Anna is kicked to make room for him.
		has(run("join Carl skywars.premium"), "[Anna] kicked: " + PREFIX + "Du musstest für einen §6§lPREMIUM SPIELER §7Platz machen",
				"[Carl] chat: " + PREFIX + "§9Carl §7hat das Spiel betreten");
		// Carl, the only player online, has premium himself, so no one can be kicked for Dora.
		has(run("join Dora skywars.premium"), "[Dora] login refused: §9SkyWars §8| §cEs konnte kein Spieler für dich gekickt werden");
	}

	@Test
	void countdownRunsWithTwoPlayersAndAbortsBelowTwo() throws Exception {
		start();
		has(run("join Anna", "wait 2"), "[Anna] actionbar: §7Es werden für den Start §92 Spieler §7benötigt");
		has(run("join Ben", "wait 11"), PREFIX + "Das Spiel starte in §960 Sekunden", PREFIX + "Das Spiel starte in §950 Sekunden",
				"[Ben] level: 55");
		// Below two players the countdown stops, the level goes back to 60, and it starts again at
		// 60 once Ben rejoins.
		has(run("quit Ben", "wait 1"), "[Anna] chat: " + PREFIX + "§4Ben §chat das Spiel verlassen",
				"[Anna] chat: " + PREFIX + "§cDer Countdown wurde abgebrochen\n[Anna] level: 60");
		hasNot(run("wait 3"), "Das Spiel starte");
		has(run("join Ben", "wait 3"), PREFIX + "Das Spiel starte in §960 Sekunden");
	}

	@Test
	void startCommandShortensTheCountdown() throws Exception {
		start();
		// With only one player /start is refused.
		has(run("join Anna skywars.start", "Anna /start"), PREFIX + "Derzeit kann das Spiel §cnicht §7gestartet werden");
		run("join Ben", "wait 3");
		has(run("Ben /start"), "[Ben] " + KEINE_RECHTE);
		// With the countdown running, /start cuts it to 5 seconds.
		has(run("Anna /start", "wait 1"), "[Anna] chat: " + PREFIX + "§aDas Spiel wurde gestartet", PREFIX + "Das Spiel starte in §95 Sekunden");
	}

	@Test
	void buildModeAllowsBlocksInTheLobby() throws Exception {
		start();
		run("join Anna skywars.build", "join Ben");
		// Without build mode a player with the permission is still refused blocks in the lobby;
		// /build toggles the mode on and off.
		has(run("place Anna STONE 1 1 1", "break Anna 1 1 1"), "[Anna] BlockPlaceEvent: cancelled", "[Anna] BlockBreakEvent: cancelled");
		has(run("Anna /build"), "[Anna] chat: " + PREFIX + "Dein Baumodus wurde §aaktiviert");
		has(run("place Anna STONE 1 1 1", "break Anna 1 1 1"), "[Anna] BlockPlaceEvent: allowed", "[Anna] BlockBreakEvent: allowed");
		has(run("Anna /build", "place Anna STONE 1 1 1"), PREFIX + "Dein Baumodus wurde §cdeaktiviert", "[Anna] BlockPlaceEvent: cancelled");
		has(run("Ben /build"), "[Ben] " + KEINE_RECHTE);
	}

	@Test
	void setupMenuStoresThePlayersPosition() throws Exception {
		start();
		// Anna stands at 12.5 70 -3 when she opens the menu, so these are the coordinates saved.
		run("join Anna skywars.setup", "join Ben", "tp Anna world 12.5 70 -3");
		// In slots 0 to 7 the number of slime balls is the spawn number, up to x8 in slot 7.
		has(run("Anna /setup"), "[Anna] opens inventory \"§9SkyWars §7Setup\" (18 slots)", "slot 0: SLIME_BALL x1 name=§7Setzte §9Spawn 1",
				"slot 7: SLIME_BALL x8 name=§7Setzte §9Spawn 8", "slot 11: POTION x1 name=§7Setzte §9Spectator Spawn",
				"slot 15: GOLD_BLOCK x1 name=§7Setzte §9Lobby Spawn");
		// Slot 2 sets spawn 3, as slot n sets spawn n + 1, and it is saved as game3 in loc.yml.
		has(run("click Anna 2"), "[Anna] closes inventory\n[Anna] chat: " + PREFIX + "Der §93. Spawn §7wurde gesetzt",
				"[Anna] InventoryClickEvent: cancelled");
		has(run("Anna /setup", "click Anna 11", "Anna /setup", "click Anna 15"), PREFIX + "Der §9Spectator Spawn §7wurde gesetzt",
				PREFIX + "Der §9Lobby Spawn §7wurde gesetzt");
		// Slot 9 shows nothing in the menu above, so this checks that a click there is handled.
		hasNot(run("Anna /setup", "click Anna 9"), "Could not pass");
		has(read("plugins/SkyWars/loc.yml"), "game3:\n  X: 12.5\n  Y: 70.0\n  Z: -3.0\n  Yaw: 0.0\n  Pitch: 0.0\n  World: world",
				"spec:\n  X: 12.5", "lobby:\n  X: 12.5");
		has(run("Ben /setup"), "[Ben] " + KEINE_RECHTE);
	}

	@Test
	void helpCoinsAndStats() throws Exception {
		start();
		run("join Anna", "join Ben");
		has(run("Anna /skywars"), "[Anna] chat: §9/build §8- §7erlaubt das bauen in der Lobbyphase",
				"[Anna] chat: §9/stats §8- §7zeigt deine Stats an", "[Anna] chat: §7Plugin entwickelt von §9Blockmeister §8| §7Version: §91.4");
		setStat("stats", "COINS", "Anna", 42);
		setStat("stats", "WINS", "Anna", 2);
		setStat("stats", "KILLS", "Ben", 3);
		has(run("Anna /coins"), "[Anna] chat: " + PREFIX + "Deine Coins: §942");
		// The values written straight to the database show up in /stats; the kills set for Ben do
		// not change Anna's lines.
		has(run("Anna /stats"), "§9Ranking: §72\n", "§9Kills: §70\n", "§9Tode: §70\n", "§9Wins: §72\n", "§9Spiele: §70\n", "§9Coins: §742\n");
	}
}
