package de.zenmedex.skywars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The game from its start to the restart. */
class GameTest extends ServerTest {

	@Test
	void gameStartsWithSpawnsSidebarKitAndProtection() throws Exception {
		spawns();
		start();
		run("join Anna", "join Ben");
		// The countdown starts at 60 seconds once two players are in, so 61 seconds reach the
		// game. Anna joined first and gets game1 at x = 10, Ben gets game2 at x = 20, and the
		// sidebar shows 0 kills and 2 players.
		has(run("wait 61"), PREFIX + "§9Das Spiel startet jetzt", "[Anna] teleported to world 10.0 70.0 0.0",
				"[Ben] teleported to world 20.0 70.0 0.0",
				"[Ben]   7: §9Kills\n[Ben]   6: §8»∙ §70 \n[Ben]   5:   \n[Ben]   4: §9Spieler\n[Ben]   3: §8»∙ §72  \n",
				"[Anna]   4: §9Spieler\n[Anna]   3: §8»∙ §72  \n",
				"[Ben] chat: " + PREFIX + "Die Schutzzeit endet in §930 Sekunden");
		has(run("inv Anna"), "slot 0: STONE_SWORD x1", "slot 1: STONE_PICKAXE x1");
		// The game is counted in GAMES as soon as it starts.
		assertEquals(1, stat("stats", "GAMES", "Anna"));
		// The 30-second protection is still running, so the hit is cancelled.
		has(run("hit Anna Ben"), "[Ben] EntityDamageByEntityEvent: cancelled");
		String schutz = run("wait 31");
		has(schutz, PREFIX + "§9Die Schutzzeit ist beendet", "[Anna] sound: NOTE_PIANO");
		// Ending the protection must not set a negative level.
		hasNot(schutz, "level: -");
		// After the protection the hit goes through, and no one can log in while the game runs.
		has(run("hit Anna Ben", "join Carl"), "[Ben] EntityDamageByEntityEvent: allowed", "[Carl] login refused: " + PREFIX + "Das Spiel läuft bereits");
	}

	@Test
	void withoutSchutzzeitPlayersFightAtOnce() throws Exception {
		file("plugins/SkyWars/config.yml", "Schutzzeit: false\n");
		start();
		run("join Anna", "join Ben");
		// With Schutzzeit false the hit is allowed right at the start and no protection message is
		// printed.
		String game = run("wait 61", "hit Anna Ben");
		has(game, "[Ben] EntityDamageByEntityEvent: allowed");
		hasNot(game, "Schutzzeit");
	}

	@Test
	void eachOfEightPlayersGetsAWholePlace() throws Exception {
		spawns();
		start();
		for (int i = 1; i <= 8; i++) {
			run("join P" + i);
		}
		// The eighth player still gets a spawn of its own, game8 at x = 80, and the sidebar counts
		// 8 players.
		has(run("wait 61"), "[P8] teleported to world 80.0 70.0 0.0", "[P8]   3: §8»∙ §78  \n");
		has(run("inv P8"), "slot 0: STONE_SWORD x1");
		assertEquals(1, stat("stats", "GAMES", "P8"));
	}

	@Test
	void geistAndZaubererItemsWorkOnceOnRightClick() throws Exception {
		start();
		run("join Anna", "join Ben");
		// Kit 6 gives the milk bucket and kit 8 the fireball, as the inventory check below shows.
		setStat("kits", "AKTUELL", "Anna", 6);
		setStat("kits", "AKTUELL", "Ben", 8);
		run("wait 61");
		has(run("inv Anna", "inv Ben"), "slot 0: MILK_BUCKET x1 name=§9Unsichtbarkeit §8<§7Rechtsklick§8>",
				"slot 0: FIREBALL x1 name=§9Feuerrisitzenz §8<§7Rechtsklick§8>");
		has(run("use Anna 0"), "[Anna] sound: SPLASH", "[Anna] potion effect: INVISIBILITY for 1200 ticks, amplifier 1",
				"[Anna] PlayerInteractEvent: cancelled");
		has(run("use Ben 0"), "[Ben] potion effect: FIRE_RESISTANCE for 1200 ticks, amplifier 1");
		// Each ability item is used up by its first right click.
		hasNot(run("inv Anna", "inv Ben"), "slot 0");
	}

	@Test
	void chestIsFilledOnceAndOnlyOpensInTheGameInSurvival() throws Exception {
		start();
		run("join Anna skywars.build", "join Ben", "join Carl", "Anna /build", "place Anna CHEST 5 5 5");
		// The chest was placed in build mode, and in the lobby opening it is refused with the
		// anvil sound.
		has(run("open Anna 5 5 5"), "[Anna] sound: ANVIL_BREAK\n[Anna] PlayerInteractEvent: cancelled");
		run("wait 61");
		String first = run("open Anna 5 5 5");
		has(first, "[Anna] sound: CHEST_OPEN", "[Anna] opens inventory \"Chest\" (27 slots)");
		List<String> loot = slots(first, "Anna");
		// A chest holds 1 to 5 filled slots, and Ben sees the same slots as Anna, so the chest is
		// filled only by the first opening.
		assertTrue(loot.size() >= 1 && loot.size() <= 5, first);
		assertEquals(loot, slots(run("open Ben 5 5 5"), "Ben"));
		has(run("place Anna CHEST 6 5 5", "open Anna 6 5 5"), "[Anna] opens inventory \"Chest\" (27 slots)\n[Anna] PlayerInteractEvent: cancelled");
		// Carl is a spectator after his death and may not open the chest.
		has(run("die Carl", "open Carl 5 5 5"), "[Carl] sound: ANVIL_BREAK\n[Carl] PlayerInteractEvent: cancelled");
	}

	private static List<String> slots(String printed, String name) {
		// Keeps the slot lines printed for one player and cuts off the "[name]" part,
		// name.length() + 2 characters: "[Anna]   slot 3: …" becomes "   slot 3: …", so the lists
		// of Anna and Ben can be compared.
		return printed.lines().filter(line -> line.startsWith("[" + name + "]   slot ")).map(line -> line.substring(name.length() + 2))
				.collect(Collectors.toList());
	}

	@Test
	void worldRulesFollowTheGameState() throws Exception {
		start();
		run("join Anna", "join Ben");
		String lobby = run("drop Anna", "pickup Anna", "hunger Anna", "fall Anna", "weather", "spawn ZOMBIE", "spawn DROPPED_ITEM");
		// In the lobby, drops, pickups, hunger, fall damage, weather changes and mob spawns are
		// cancelled, but dropped items may still spawn.
		has(lobby, "[Anna] PlayerDropItemEvent: cancelled", "[Anna] PlayerPickupItemEvent: cancelled", "[Anna] FoodLevelChangeEvent: cancelled",
				"[Anna] EntityDamageEvent: cancelled", "[server] WeatherChangeEvent: cancelled",
				"> spawn ZOMBIE\n[server] EntitySpawnEvent: cancelled", "> spawn DROPPED_ITEM\n[server] EntitySpawnEvent: allowed");
		run("wait 61");
		has(run("drop Anna", "pickup Anna", "hunger Anna", "fall Anna", "place Anna STONE 0 0 0", "break Anna 0 0 0"),
				"[Anna] PlayerDropItemEvent: allowed", "[Anna] PlayerPickupItemEvent: allowed", "[Anna] FoodLevelChangeEvent: allowed",
				"[Anna] EntityDamageEvent: allowed", "[Anna] BlockPlaceEvent: allowed", "[Anna] BlockBreakEvent: allowed");
		StringBuilder ores = new StringBuilder();
		// 60 diamond ores are placed and broken; a break may pay 1 to 15 coins, and the sum of all
		// payouts must equal the COINS column.
		for (int x = 0; x < 60; x++) {
			ores.append("place Anna DIAMOND_ORE ").append(x).append(" 1 0\nbreak Anna ").append(x).append(" 1 0\n");
		}
		Matcher found = Pattern.compile("Du hast §9(\\d+) Coins §7gefunden").matcher(run(ores.toString().split("\n")));
		int coins = 0;
		while (found.find()) {
			int win = Integer.parseInt(found.group(1));
			assertTrue(win >= 1 && win <= 15, found.group());
			coins += win;
		}
		assertTrue(coins > 0);
		assertEquals(coins, stat("stats", "COINS", "Anna"));
	}

	@Test
	void killsDeathsAndTheLastSurvivorsWinEndInARestart() throws Exception {
		spawns();
		start();
		run("join Anna", "join Ben", "join Carl", "wait 61");
		// The first death makes Carl a spectator at the spec spawn, x = 100, and the sidebar drops
		// to 2 players.
		has(run("die Carl"), PREFIX + "§9Carl §7ist gestorben", "[Carl] gamemode: SPECTATOR", "[Carl] teleported to world 100.0 70.0 0.0",
				"[Carl] chat: " + PREFIX + "Du bist nun §9Spectator", "[Anna]   3: §8»∙ §72  ");
		has(run("die Ben Anna"), "[Carl] chat: " + PREFIX + "§9Anna §7hat §9Ben §7getötet", "[Anna] chat: " + PREFIX + "Du hast §9Ben §7getötet",
				"[Anna] sound: LEVEL_UP", "[Anna]   6: §8»∙ §71 ", "[Carl] chat: " + PREFIX + "§9Anna §7hat das Spiel gewonnen",
				"[Carl] title: §9Anna | subtitle: §7hat das Spiel gewonnen", "[Anna] teleported to world 100.0 70.0 0.0");
		assertEquals(1, stat("stats", "KILLS", "Anna"));
		assertEquals(1, stat("stats", "WINS", "Anna"));
		// 110 coins are 10 for the kill plus the 100 for the win that the quit test below shows
		// alone.
		assertEquals(110, stat("stats", "COINS", "Anna"));
		assertEquals(1, stat("stats", "DEATHS", "Ben"));
		assertEquals(1, stat("stats", "DEATHS", "Carl"));
		// Another death of the spectator does not announce a winner again.
		hasNot(run("die Carl"), "gewonnen");
		// After the end, drops and breaking are cancelled but placing is allowed.
		has(run("drop Anna", "break Anna 0 0 0", "place Anna STONE 0 0 0"), "[Anna] PlayerDropItemEvent: cancelled",
				"[Anna] BlockBreakEvent: cancelled", "[Anna] BlockPlaceEvent: allowed");
		// The restart countdown runs 15 seconds, sends players to the lobby at x = 200 and then
		// stops the server.
		has(run("wait 16"), PREFIX + "Der Server wird in §c15 Sekunden §7neugestartet", "[Ben] teleported to world 200.0 70.0 0.0",
				PREFIX + "Der Server wird in §4JETZT §7neugestartet", "[server] Stopping the server");
		assertTrue(stopped());
	}

	@Test
	void quittingAGameCountsADeathAndLeavesAWinner() throws Exception {
		start();
		run("join Anna", "join Ben", "join Carl", "wait 61", "die Carl", "quit Carl");
		// Ben quits the running game; he counts as dead, and Anna, the only one left alive, wins
		// without a leave message.
		String quit = run("quit Ben");
		has(quit, PREFIX + "§9Anna §7hat das Spiel gewonnen", "[Anna] title: §9Anna | subtitle: §7hat das Spiel gewonnen");
		hasNot(quit, "hat das Spiel verlassen");
		assertEquals(1, stat("stats", "DEATHS", "Ben"));
		assertEquals(1, stat("stats", "DEATHS", "Carl"));
		assertEquals(1, stat("stats", "WINS", "Anna"));
		// 100 coins are the win alone, as Anna made no kill.
		assertEquals(100, stat("stats", "COINS", "Anna"));
	}
}
