/*
 * Tests the kit menu, opened by right-clicking slot 0, and the top 5, opened by slot 8. A click on
 * menu slot n picks kit n + 1, such as slot 3 for Maurer (4) and slot 11 for Bergarbeiter (12). A
 * purchase takes the price from COINS, sets the kit's column to 1 and sets AKTUELL.
 */
package de.zenmedex.skywars;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The kit menu and the top 5. */
class ShopTest extends ServerTest {

	@Test
	void kitIsBoughtAtItsPriceAndRefusedOneCoinBelow() throws Exception {
		start();
		run("join Anna", "join Ben");
		setStat("stats", "COINS", "Anna", 1500);
		setStat("stats", "COINS", "Ben", 1499);
		// 1500 coins are exactly the Maurer price, so Anna buys it and has 0 left, while Ben's
		// 1499 are refused and stay untouched.
		has(run("use Anna 0", "click Anna 3"),
				"slot 3: BRICK x1 name=§9Maurer §8| §cNICHT GEKAUFT lore=[§7Du kannst dieses Kit für §91500 Coins §7erwerben]",
				"[Anna] chat: " + PREFIX + "Du hast das §9Maurer §7Kit gekauft und ausgewählt", "[Anna]   0: §8»∙ §7Maurer");
		assertEquals(0, stat("stats", "COINS", "Anna"));
		assertEquals(1, stat("kits", "MAURER", "Anna"));
		assertEquals(4, stat("kits", "AKTUELL", "Anna"));
		has(run("use Ben 0", "click Ben 3"), "[Ben] chat: " + PREFIX + "§cDeine Coins reichen nicht aus");
		assertEquals(1499, stat("stats", "COINS", "Ben"));
		assertEquals(0, stat("kits", "MAURER", "Ben"));
		// Picking a kit already bought costs nothing.
		has(run("use Anna 0", "click Anna 0", "use Anna 0", "click Anna 3"), "slot 3: BRICK x1 name=§9Maurer §8| §aGEKAUFT\n",
				PREFIX + "Du hast das §9Starter §7Kit ausgewählt", PREFIX + "Du hast das §9Maurer §7Kit ausgewählt");
		assertEquals(0, stat("stats", "COINS", "Anna"));
		assertEquals(4, stat("kits", "AKTUELL", "Anna"));
	}

	@Test
	void unlockAllShowsEveryKitAsBought() throws Exception {
		start();
		// With skywars.unlockall every kit shows as bought and can be picked, but nothing is
		// bought: the BERGARBEITER column stays 0.
		has(run("join Anna skywars.unlockall", "use Anna 0", "click Anna 11"), "slot 1: DIAMOND_SWORD x1 name=§9Assassine §8| §aGEKAUFT\n",
				"slot 11: DIAMOND_PICKAXE x1 name=§9Bergarbeiter §8| §aGEKAUFT\n", PREFIX + "Du hast das §9Bergarbeiter §7Kit ausgewählt",
				"[Anna]   0: §8»∙ §7Bergarbeiter");
		assertEquals(12, stat("kits", "AKTUELL", "Anna"));
		assertEquals(0, stat("kits", "BERGARBEITER", "Anna"));
	}

	@Test
	void topFiveNeedsFivePlayersInTheDatabase() throws Exception {
		start();
		// The top 5 needs at least five rows in stats.
		has(run("join Anna", "use Anna 8"), "[Anna] chat: " + PREFIX + "§4FEHLER: §cEs sind zu wenig Spieler in der Datenbank regestiert");
		run("join Ben", "join Carl", "join Dora", "join Emil");
		setStat("stats", "KILLS", "Carl", 9);
		setStat("stats", "WINS", "Carl", 4);
		setStat("stats", "KILLS", "Ben", 5);
		// The heads are ordered by kills: Carl with 9 first, Ben with 5 second; clicks in the menu
		// are cancelled.
		String top = run("use Emil 8", "click Emil 1");
		has(top, "[Emil] opens inventory \"§9Top 5\" (9 slots)", "slot 1: SKULL_ITEM:3 x1 owner=Carl name=§8#§91 §7Carl lore=[§7Kills: §99, §7Wins: §94]",
				"slot 2: SKULL_ITEM:3 x1 owner=Ben name=§8#§92 §7Ben lore=[§7Kills: §95, §7Wins: §90]", "slot 7: SKULL_ITEM:3 x1 owner=Emil name=§8#§9",
				"[Emil] InventoryClickEvent: cancelled");
	}
}
