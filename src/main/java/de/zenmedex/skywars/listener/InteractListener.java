/*
 * Turns right-clicks with special items into actions and runs the two chest menus they open. Named
 * items give a potion effect, a skull item opens a top-five kill ranking built from a database
 * query, and a prismarine shard opens a kit menu. onInter fills each menu; onClick cancels clicks
 * in menus whose titles match those it creates, then selects or buys the kit under the cursor.
 * Both handlers tie menus and items together by exact display strings, so a title or item name
 * changed in one method must be changed in the other to match. Coin balances, kit ownership and
 * the chosen kit are read and written through Stats and Kits.
 */
package de.zenmedex.skywars.listener;

import de.zenmedex.skywars.main.SkyWars;
import de.zenmedex.skywars.utils.BoardManager;
import de.zenmedex.skywars.utils.ItemManager;
import de.zenmedex.skywars.utils.Kits;
import de.zenmedex.skywars.utils.Stats;

import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Listener for item use and menu clicks; it holds no per-player state besides the shared ranking
 * map.
 */
public class InteractListener implements Listener {
	/**
	 * The same config file feeds the chat prefix and every kit price read below.
	 */
	static File file = new File("plugins//SkyWars//config.yml");
	/**
	 * Loaded once when the class is initialised, so later edits to config.yml are not seen by this
	 * listener.
	 */
	static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	/**
	 * Ranking positions counted from 1 mapped to UUID strings; each query writes keys 1 upwards
	 * again over what an earlier click stored.
	 */
	HashMap<Integer, String> ranking = new HashMap<Integer, String>();

	/**
	 * Handles right-clicks only, in the air or on a block, and checks the held item against each
	 * trigger in turn (two display names, a skull, a prismarine shard), so several blocks could
	 * run for one click if an item matched more than one test.
	 */
	@EventHandler
	public void onInter(PlayerInteractEvent e) {
		final Player p = e.getPlayer();

		if (e.getAction() == Action.RIGHT_CLICK_AIR
				|| e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// getItem() is null when the hand is empty, and every check below dereferences it.
			if (e.getItem() == null) {
				return;
			}
			// The comparison is exact and includes the § formatting codes, so a name that differs
			// by one colour code does not trigger the effect.
			if ("§9Feuerrisitzenz §8<§7Rechtsklick§8>".equals(e.getItem().getItemMeta().getDisplayName())) {
				p.playSound(p.getLocation(), Sound.SPLASH, 1.0F, 1.0F);
				// Cancelling stops the held item's own right-click use from also running.
				e.setCancelled(true);
				// 1200 ticks at 20 ticks per second is 60 seconds; amplifier 1 is effect level II.
				p.addPotionEffect(new PotionEffect(
						PotionEffectType.FIRE_RESISTANCE, 1200, 1));
				// Inventory.remove(Material) clears every stack of that material, not just one
				// item.
				p.getInventory().remove(Material.FIREBALL);
			}
			// Same pattern as above with a different name, effect and removed material.
			if ("§9Unsichtbarkeit §8<§7Rechtsklick§8>".equals(e.getItem().getItemMeta().getDisplayName())) {
				p.playSound(p.getLocation(), Sound.SPLASH, 1.0F, 1.0F);
				e.setCancelled(true);
				p.addPotionEffect(new PotionEffect(
						PotionEffectType.INVISIBILITY, 1200, 1));
				// All milk bucket stacks are removed, so the item is used up after one click.
				p.getInventory().remove(Material.MILK_BUCKET);
			}
			// Any skull item opens the ranking, whatever its name.
			if (e.getItem().getType() == Material.SKULL_ITEM) {
				// Load the five players with the most kills
				ResultSet rs = SkyWars.mysql
						.query("SELECT UUID FROM stats ORDER BY KILLS DESC LIMIT 5");
				// Incremented before each put, so the first row goes under key 1 and the fifth
				// under key 5, matching slots 1 to 5 below.
				int in = 0;
				try {
					while (rs.next()) {
						in++;
						ranking.put(in, rs.getString("UUID"));
					}
				} catch (SQLException ex) {
					// After a failure only the stack trace is printed; rows read before it stay in
					// the map and the size check below decides what follows.
					ex.printStackTrace();
				}
				// The menu is only built when five entries exist; with fewer the error message is
				// sent.
				if (ranking.size() > 4) {
					for (int i = 0; i < 5; i++) {
						if (ranking.size() > 4) {
							// Nine slots, one row; the title must stay equal to the string onClick
							// compares so clicks in this menu are cancelled.
							Inventory inv = Bukkit.createInventory(p, 9,
									"§9Top 5");
							// Slot 1 holds rank 1. Each skull is built from the stored UUID
							// string, which UUID.fromString turns back into a UUID (throwing
							// IllegalArgumentException if the column holds anything else), and the
							// name, kills and wins are all looked up from that player.
							inv.setItem(
									1,
									ItemManager.createSkullLore(
											Bukkit.getOfflinePlayer(
													UUID.fromString(ranking
															.get(1)))
													.getName(),
											"§8#§91 §7"
													+ Bukkit.getOfflinePlayer(
															UUID.fromString(ranking
																	.get(1)))
															.getName(),
											"§7Kills: §9"
													+ Stats.getKills(Bukkit
															.getOfflinePlayer(
																	UUID.fromString(ranking
																			.get(1)))
															.getUniqueId()
															.toString()),
											"§7Wins: §9"
													+ Stats.getWins(Bukkit
															.getOfflinePlayer(
																	UUID.fromString(ranking
																			.get(1)))
															.getUniqueId()
															.toString())));
							// Slot 2 holds rank 2, built the same way from key 2.
							inv.setItem(
									2,
									ItemManager.createSkullLore(
											Bukkit.getOfflinePlayer(
													UUID.fromString(ranking
															.get(2)))
													.getName(),
											"§8#§92 §7"
													+ Bukkit.getOfflinePlayer(
															UUID.fromString(ranking
																	.get(2)))
															.getName(),
											"§7Kills: §9"
													+ Stats.getKills(Bukkit
															.getOfflinePlayer(
																	UUID.fromString(ranking
																			.get(2)))
															.getUniqueId()
															.toString()),
											"§7Wins: §9"
													+ Stats.getWins(Bukkit
															.getOfflinePlayer(
																	UUID.fromString(ranking
																			.get(2)))
															.getUniqueId()
															.toString())));
							// Slot 3 holds rank 3 from key 3.
							inv.setItem(
									3,
									ItemManager.createSkullLore(
											Bukkit.getOfflinePlayer(
													UUID.fromString(ranking
															.get(3)))
													.getName(),
											"§8#§93 §7"
													+ Bukkit.getOfflinePlayer(
															UUID.fromString(ranking
																	.get(3)))
															.getName(),
											"§7Kills: §9"
													+ Stats.getKills(Bukkit
															.getOfflinePlayer(
																	UUID.fromString(ranking
																			.get(3)))
															.getUniqueId()
															.toString()),
											"§7Wins: §9"
													+ Stats.getWins(Bukkit
															.getOfflinePlayer(
																	UUID.fromString(ranking
																			.get(3)))
															.getUniqueId()
															.toString())));
							// Slot 4 holds rank 4 from key 4.
							inv.setItem(
									4,
									ItemManager.createSkullLore(
											Bukkit.getOfflinePlayer(
													UUID.fromString(ranking
															.get(4)))
													.getName(),
											"§8#§94 §7"
													+ Bukkit.getOfflinePlayer(
															UUID.fromString(ranking
																	.get(4)))
															.getName(),
											"§7Kills: §9"
													+ Stats.getKills(Bukkit
															.getOfflinePlayer(
																	UUID.fromString(ranking
																			.get(4)))
															.getUniqueId()
															.toString()),
											"§7Wins: §9"
													+ Stats.getWins(Bukkit
															.getOfflinePlayer(
																	UUID.fromString(ranking
																			.get(4)))
															.getUniqueId()
															.toString())));
							// Slot 5 holds rank 5 from key 5; slots 0, 6 and 8 are left empty, so
							// slot 6 separates the list from the clicking player's entry.
							inv.setItem(
									5,
									ItemManager.createSkullLore(
											Bukkit.getOfflinePlayer(
													UUID.fromString(ranking
															.get(5)))
													.getName(),
											"§8#§95 §7"
													+ Bukkit.getOfflinePlayer(
															UUID.fromString(ranking
																	.get(5)))
															.getName(),
											"§7Kills: §9"
													+ Stats.getKills(Bukkit
															.getOfflinePlayer(
																	UUID.fromString(ranking
																			.get(5)))
															.getUniqueId()
															.toString()),
											"§7Wins: §9"
													+ Stats.getWins(Bukkit
															.getOfflinePlayer(
																	UUID.fromString(ranking
																			.get(5)))
															.getUniqueId()
															.toString())));
							// Slot 7 shows the clicking player with the rank from
							// Stats.getGlobalRank, so it appears even when the player is outside
							// the top five.
							inv.setItem(
									7,
									ItemManager.createSkullLore(p.getName(),
											"§8#§9"
													+ Stats.getGlobalRank(p
															.getUniqueId()
															.toString()) + " §7"
													+ p.getName(),
											"§7Kills: §9"
													+ Stats.getKills(p
															.getUniqueId()
															.toString()),
											"§7Wins: §9"
													+ Stats.getWins(p
															.getUniqueId()
															.toString())));
							// The fully built menu is only opened after all six skulls are set.
							p.openInventory(inv);
						}
					}
				} else {
					// The prefix is written with '&' codes in the config;
					// translateAlternateColorCodes turns them into § codes before the message is
					// sent.
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix) + "§4FEHLER: §cEs sind zu wenig Spieler in der Datenbank regestiert");
				}
			}
			// The kit menu has 27 slots (three rows); only slots 0 to 11 are filled, one per kit.
			if (e.getItem().getType() == Material.PRISMARINE_SHARD) {
				Inventory inv = Bukkit.createInventory(p, 27, "§9Kits");
				// Holders of skywars.unlockall see every kit marked GEKAUFT without any ownership
				// lookup, so in onClick their clicks only select and never charge coins.
				if (p.hasPermission("skywars.unlockall")) {
					inv.setItem(
							0,
							ItemManager.createItem(Material.STONE_PICKAXE, 1,
									0, "§9Starter §8| §aGEKAUFT", null));
					inv.setItem(
							1,
							ItemManager.createItem(Material.DIAMOND_SWORD, 1,
									0, "§9Assassine §8| §aGEKAUFT", null));
					inv.setItem(
							2,
							ItemManager.createItem(Material.IRON_SWORD, 1, 0,
									"§9Tank §8| §aGEKAUFT", null));
					inv.setItem(
							3,
							ItemManager.createItem(Material.BRICK, 1, 0,
									"§9Maurer §8| §aGEKAUFT", null));
					inv.setItem(
							4,
							ItemManager.createItem(Material.WORKBENCH, 1, 0,
									"§9Crafter §8| §aGEKAUFT", null));
					inv.setItem(
							5,
							ItemManager.createItem(Material.POTION, 1, 0,
									"§9Geist §8| §aGEKAUFT", null));
					inv.setItem(
							6,
							ItemManager.createItem(Material.REDSTONE, 1, 0,
									"§9Notarzt §8| §aGEKAUFT", null));
					inv.setItem(
							7,
							ItemManager.createItem(Material.ENCHANTMENT_TABLE,
									1, 0, "§9Zauberer §8| §aGEKAUFT", null));
					inv.setItem(
							8,
							ItemManager.createItem(Material.ENDER_PEARL, 1, 0,
									"§9Enderman §8| §aGEKAUFT", null));
					inv.setItem(
							9,
							ItemManager.createItem(Material.FISHING_ROD, 1, 0,
									"§9Angler §8| §aGEKAUFT", null));
					inv.setItem(
							10,
							ItemManager.createItem(Material.WATER_BUCKET, 1,
									0, "§9MLG §8| §aGEKAUFT", null));
					inv.setItem(
							11,
							ItemManager.createItem(Material.DIAMOND_PICKAXE,
									1, 0, "§9Bergarbeiter §8| §aGEKAUFT", null));
					// Opened after all twelve slots are set.
					p.openInventory(inv);
				} else {
					// The Starter kit is marked GEKAUFT for everyone; onClick recognises it by its
					// material rather than by this name.
					inv.setItem(
							0,
							ItemManager.createItem(Material.STONE_PICKAXE, 1,
									0, "§9Starter §8| §aGEKAUFT", null));
					// Read from the same config key that onClick charges, so the price in the lore
					// and the amount taken agree.
					int assassine = cfg.getInt("Kit.Preis.Assassine");
					// A status of 0 means not owned and shows the price; any other value is
					// treated as owned.
					if (Kits.getAssassineStatus(p.getUniqueId().toString()) == 0) {
						inv.setItem(
								1,
								ItemManager.createItem(Material.DIAMOND_SWORD,
										1, 0, "§9Assassine §8| §cNICHT GEKAUFT", "§7Du kannst dieses Kit für §9" + assassine + " Coins §7erwerben"));
					} else {
						inv.setItem(
								1,
								ItemManager.createItem(Material.DIAMOND_SWORD,
										1, 0, "§9Assassine §8| §aGEKAUFT", null));
					}

					// Slot 2 holds the Tank kit; slot n always holds the kit that onClick selects
					// as id n + 1, here 3.
					int tank = cfg.getInt("Kit.Preis.Tank");
					if (Kits.getTankStatus(p.getUniqueId().toString()) == 0) {
						inv.setItem(
								2,
								ItemManager.createItem(Material.IRON_SWORD, 1,
										0, "§9Tank §8| §cNICHT GEKAUFT", "§7Du kannst dieses Kit für §9" + tank + " Coins §7erwerben"));
					} else {
						inv.setItem(
								2,
								ItemManager.createItem(Material.IRON_SWORD, 1,
										0, "§9Tank §8| §aGEKAUFT", null));
					}

					// Slot 3, Maurer, kit id 4 in onClick.
					int maurer = cfg.getInt("Kit.Preis.Maurer");
					if (Kits.getMaurerStatus(p.getUniqueId().toString()) == 0) {
						inv.setItem(
								3,
								ItemManager.createItem(Material.BRICK, 1, 0,
										"§9Maurer §8| §cNICHT GEKAUFT", "§7Du kannst dieses Kit für §9" + maurer + " Coins §7erwerben"));
					} else {
						inv.setItem(
								3,
								ItemManager.createItem(Material.BRICK, 1, 0,
										"§9Maurer §8| §aGEKAUFT", null));
					}

					// Slot 4, Crafter, kit id 5 in onClick.
					int crafter = cfg.getInt("Kit.Preis.Crafter");
					if (Kits.getCrafterStatus(p.getUniqueId().toString()) == 0) {
						inv.setItem(
								4,
								ItemManager.createItem(Material.WORKBENCH, 1,
										0, "§9Crafter §8| §cNICHT GEKAUFT","§7Du kannst dieses Kit für §9" + crafter + " Coins §7erwerben"));
					} else {
						inv.setItem(
								4,
								ItemManager.createItem(Material.WORKBENCH, 1,
										0, "§9Crafter §8| §aGEKAUFT", null));
					}

					// Slot 5, Geist, kit id 6; the icon is a plain potion item.
					int geist = cfg.getInt("Kit.Preis.Geist");
					if (Kits.getGeistStatus(p.getUniqueId().toString()) == 0) {
						inv.setItem(
								5,
								ItemManager.createItem(Material.POTION, 1, 0,
										"§9Geist §8| §cNICHT GEKAUFT", "§7Du kannst dieses Kit für §9" + geist + " Coins §7erwerben"));
					} else {
						inv.setItem(
								5,
								ItemManager.createItem(Material.POTION, 1, 0,
										"§9Geist §8| §aGEKAUFT", null));
					}

					// Slot 6, Notarzt, kit id 7.
					int notarzt = cfg.getInt("Kit.Preis.Notarzt");
					if (Kits.getNotarztStatus(p.getUniqueId().toString()) == 0) {
						inv.setItem(
								6,
								ItemManager.createItem(Material.REDSTONE, 1,
										0, "§9Notarzt §8| §cNICHT GEKAUFT", "§7Du kannst dieses Kit für §9" + notarzt + " Coins §7erwerben"));
					} else {
						inv.setItem(
								6,
								ItemManager.createItem(Material.REDSTONE, 1,
										0, "§9Notarzt §8| §aGEKAUFT", null));
					}

					// Slot 7, Zauberer, kit id 8.
					int zauberer = cfg.getInt("Kit.Preis.Zauberer");
					if (Kits.getZaubererStatus(p.getUniqueId().toString()) == 0) {
						inv.setItem(
								7,
								ItemManager.createItem(
										Material.ENCHANTMENT_TABLE, 1, 0,
										"§9Zauberer §8| §cNICHT GEKAUFT", "§7Du kannst dieses Kit für §9" + zauberer + " Coins §7erwerben"));
					} else {
						inv.setItem(
								7,
								ItemManager.createItem(
										Material.ENCHANTMENT_TABLE, 1, 0,
										"§9Zauberer §8| §aGEKAUFT", null));
					}

					// Slot 8, Enderman, kit id 9; this is the last slot of the first row.
					int enderman = cfg.getInt("Kit.Preis.Enderman");
					if (Kits.getEndermanStatus(p.getUniqueId().toString()) == 0) {
						inv.setItem(
								8,
								ItemManager.createItem(Material.ENDER_PEARL, 1,
										0, "§9Enderman §8| §cNICHT GEKAUFT", "§7Du kannst dieses Kit für §9" + enderman + " Coins §7erwerben"));
					} else {
						inv.setItem(
								8,
								ItemManager.createItem(Material.ENDER_PEARL, 1,
										0, "§9Enderman §8| §aGEKAUFT", null));
					}

					// Slot 9 starts the second row with Angler, kit id 10.
					int angler = cfg.getInt("Kit.Preis.Angler");
					if (Kits.getAnglerStatus(p.getUniqueId().toString()) == 0) {
						inv.setItem(
								9,
								ItemManager.createItem(Material.FISHING_ROD,
										1, 0, "§9Angler §8| §cNICHT GEKAUFT", "§7Du kannst dieses Kit für §9" + angler + " Coins §7erwerben"));
					} else {
						inv.setItem(
								9,
								ItemManager.createItem(Material.FISHING_ROD,
										1, 0, "§9Angler §8| §aGEKAUFT", null));
					}

					// Slot 10, MLG, kit id 11.
					int mlg = cfg.getInt("Kit.Preis.MLG");
					if (Kits.getMLGStatus(p.getUniqueId().toString()) == 0) {
						inv.setItem(
								10,
								ItemManager.createItem(Material.WATER_BUCKET,
										1, 0, "§9MLG §8| §cNICHT GEKAUFT", "§7Du kannst dieses Kit für §9" + mlg + " Coins §7erwerben"));
					} else {
						inv.setItem(
								10,
								ItemManager.createItem(Material.WATER_BUCKET,
										1, 0, "§9MLG §8| §aGEKAUFT", null));
					}

					// Slot 11, Bergarbeiter, kit id 12, the last filled slot.
					int bergarbeiter = cfg.getInt("Kit.Preis.Bergarbeiter");
					if (Kits.getBergarbeiterStatus(p.getUniqueId().toString()) == 0) {
						inv.setItem(
								11,
								ItemManager.createItem(
										Material.DIAMOND_PICKAXE, 1, 0,
										"§9Bergarbeiter §8| §cNICHT GEKAUFT", "§7Du kannst dieses Kit für §9" + bergarbeiter + " Coins §7erwerben"));
					} else {
						inv.setItem(
								11,
								ItemManager.createItem(
										Material.DIAMOND_PICKAXE, 1, 0,
										"§9Bergarbeiter §8| §aGEKAUFT", null));
					}
					p.openInventory(inv);
				}
			}
		}
	}

	/**
	 * Cancels clicks in both menus, then for the kit menu matches the clicked item's display name
	 * against each kit's bought and not-bought label. A bought label only sets the kit; a
	 * not-bought label charges the config price if the balance covers it. Each successful choice
	 * sets the kit, sends a message, calls BoardManager.setLobbySB and closes the menu.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		// Clicks outside the inventory window have no clicked inventory.
		if (e.getClickedInventory() == null) {
			return;
		}

		// Matches the title set in onInter; cancelling keeps the ranking skulls from being taken
		// or moved.
		if ("§9Top 5".equals(e.getClickedInventory().getName())) {
			e.setCancelled(true);
		}

		if ("§9Kits".equals(e.getClickedInventory().getName())) {
			// Cancelled before any item check, so even clicks that select nothing cannot move
			// items in the kit menu.
			e.setCancelled(true);
			// Empty slots give no item or an item without meta, and every branch below reads the
			// meta's display name.
			if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null) {
				return;
			}
			// Starter is matched by material, so it is selected whatever its label; it sets kit id
			// 1 and costs nothing.
			if (e.getCurrentItem().getType() == Material.STONE_PICKAXE) {
				Kits.setKit(p.getUniqueId().toString(), 1);
				String Prefix = cfg.getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Prefix) + "Du hast das §9Starter §7Kit ausgewählt");
				BoardManager.setLobbySB(p);
				p.closeInventory();
			}
			// An owned kit only changes the selection, here to id 2, with no coin check.
			if ("§9Assassine §8| §aGEKAUFT".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				Kits.setKit(p.getUniqueId().toString(), 2);
				String Prefix = cfg.getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Prefix) + "Du hast das §9Assassine §7Kit ausgewählt");
				BoardManager.setLobbySB(p);
				p.closeInventory();
			}
			// Prices are read from config on every click, even when the clicked item is another
			// kit.
			int assassine = cfg.getInt("Kit.Preis.Assassine");
			if ("§9Assassine §8| §cNICHT GEKAUFT".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				// Integer test equal to coins >= price: with a price of 500, a balance of 500
				// passes (500 > 499) and 499 does not. A price of 0 lets any balance of 0 or more
				// buy.
				if (Stats.getCoins(p.getUniqueId().toString()) > assassine - 1) {
					// Coins are removed before the kit is unlocked and selected, in that order.
					Stats.removeCoins(p.getUniqueId().toString(), assassine);
					Kits.aktiviereAssassine(p.getUniqueId().toString());
					Kits.setKit(p.getUniqueId().toString(), 2);
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix)
							+ "Du hast das §9Assassine §7Kit gekauft und ausgewählt");
					BoardManager.setLobbySB(p);
					p.closeInventory();
				} else {
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix)
							+ SkyWars.WenigCoins);
					p.closeInventory();
				}
			}
			// Tank, id 3, selected without a charge when already owned.
			if ("§9Tank §8| §aGEKAUFT".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				Kits.setKit(p.getUniqueId().toString(), 3);
				String Prefix = cfg.getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Prefix) + "Du hast das §9Tank §7Kit ausgewählt");
				BoardManager.setLobbySB(p);
				p.closeInventory();
			}
			// Same buy flow as Assassine, using the Tank price.
			int tank = cfg.getInt("Kit.Preis.Tank");
			if ("§9Tank §8| §cNICHT GEKAUFT".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				// Same balance test as above, against the Tank price.
				if (Stats.getCoins(p.getUniqueId().toString()) > tank - 1) {
					Stats.removeCoins(p.getUniqueId().toString(), tank);
					Kits.aktiviereTank(p.getUniqueId().toString());
					Kits.setKit(p.getUniqueId().toString(), 3);
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix)
							+ "Du hast das §9Tank §7Kit gekauft und ausgewählt");
					BoardManager.setLobbySB(p);
					p.closeInventory();
				} else {
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix)
							+ SkyWars.WenigCoins);
					p.closeInventory();
				}
			}
			// Maurer, id 4.
			if ("§9Maurer §8| §aGEKAUFT".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				Kits.setKit(p.getUniqueId().toString(), 4);
				String Prefix = cfg.getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Prefix) + "Du hast das §9Maurer §7Kit ausgewählt");
				BoardManager.setLobbySB(p);
				p.closeInventory();
			}
			// Buy flow for Maurer with its own config price.
			int maurer = cfg.getInt("Kit.Preis.Maurer");
			if ("§9Maurer §8| §cNICHT GEKAUFT".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				if (Stats.getCoins(p.getUniqueId().toString()) > maurer - 1) {
					Stats.removeCoins(p.getUniqueId().toString(), maurer);
					Kits.aktiviereMaurer(p.getUniqueId().toString());
					Kits.setKit(p.getUniqueId().toString(), 4);
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix)
							+ "Du hast das §9Maurer §7Kit gekauft und ausgewählt");
					BoardManager.setLobbySB(p);
					p.closeInventory();
				} else {
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix)
							+ SkyWars.WenigCoins);
					p.closeInventory();
				}
			}
			// Crafter, id 5.
			if ("§9Crafter §8| §aGEKAUFT".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				Kits.setKit(p.getUniqueId().toString(), 5);
				String Prefix = cfg.getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Prefix) + "Du hast das §9Crafter §7Kit ausgewählt");
				BoardManager.setLobbySB(p);
				p.closeInventory();
			}
			// Buy flow for Crafter.
			int crafter = cfg.getInt("Kit.Preis.Crafter");
			if ("§9Crafter §8| §cNICHT GEKAUFT".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				if (Stats.getCoins(p.getUniqueId().toString()) > crafter - 1) {
					Stats.removeCoins(p.getUniqueId().toString(), crafter);
					Kits.aktiviereCrafter(p.getUniqueId().toString());
					Kits.setKit(p.getUniqueId().toString(), 5);
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix)
							+ "Du hast das §9Crafter §7Kit gekauft und ausgewählt");
					BoardManager.setLobbySB(p);
					p.closeInventory();
				} else {
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix)
							+ SkyWars.WenigCoins);
					p.closeInventory();
				}
			}
			// Geist, id 6.
			if ("§9Geist §8| §aGEKAUFT".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				Kits.setKit(p.getUniqueId().toString(), 6);
				String Prefix = cfg.getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Prefix) + "Du hast das §9Geist §7Kit ausgewählt");
				BoardManager.setLobbySB(p);
				p.closeInventory();
			}
			// Buy flow for Geist.
			int geist = cfg.getInt("Kit.Preis.Geist");
			if ("§9Geist §8| §cNICHT GEKAUFT".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				if (Stats.getCoins(p.getUniqueId().toString()) > geist - 1) {
					Stats.removeCoins(p.getUniqueId().toString(), geist);
					Kits.aktiviereGeist(p.getUniqueId().toString());
					Kits.setKit(p.getUniqueId().toString(), 6);
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix)
							+ "Du hast das §9Geist §7Kit gekauft und ausgewählt");
					BoardManager.setLobbySB(p);
					p.closeInventory();
				} else {
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix)
							+ SkyWars.WenigCoins);
					p.closeInventory();
				}
			}
			// Notarzt, id 7.
			if ("§9Notarzt §8| §aGEKAUFT".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				Kits.setKit(p.getUniqueId().toString(), 7);
				String Prefix = cfg.getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Prefix) + "Du hast das §9Notarzt §7Kit ausgewählt");
				BoardManager.setLobbySB(p);
				p.closeInventory();
			}
			// Buy flow for Notarzt.
			int notarzt = cfg.getInt("Kit.Preis.Notarzt");
			if ("§9Notarzt §8| §cNICHT GEKAUFT".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				if (Stats.getCoins(p.getUniqueId().toString()) > notarzt - 1) {
					Stats.removeCoins(p.getUniqueId().toString(), notarzt);
					Kits.aktiviereNotarzt(p.getUniqueId().toString());
					Kits.setKit(p.getUniqueId().toString(), 7);
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix)
							+ "Du hast das §9Notarzt §7Kit gekauft und ausgewählt");
					BoardManager.setLobbySB(p);
					p.closeInventory();
				} else {
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix)
							+ SkyWars.WenigCoins);
					p.closeInventory();
				}
			}
			// Zauberer, id 8.
			if ("§9Zauberer §8| §aGEKAUFT".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				Kits.setKit(p.getUniqueId().toString(), 8);
				String Prefix = cfg.getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Prefix) + "Du hast das §9Zauberer §7Kit ausgewählt");
				BoardManager.setLobbySB(p);
				p.closeInventory();
			}
			// Buy flow for Zauberer.
			int zauberer = cfg.getInt("Kit.Preis.Zauberer");
			if ("§9Zauberer §8| §cNICHT GEKAUFT".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				if (Stats.getCoins(p.getUniqueId().toString()) > zauberer - 1) {
					Stats.removeCoins(p.getUniqueId().toString(), zauberer);
					Kits.aktiviereZauberer(p.getUniqueId().toString());
					Kits.setKit(p.getUniqueId().toString(), 8);
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix)
							+ "Du hast das §9Zauberer §7Kit gekauft und ausgewählt");
					BoardManager.setLobbySB(p);
					p.closeInventory();
				} else {
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix)
							+ SkyWars.WenigCoins);
					p.closeInventory();
				}
			}
			// Enderman, id 9.
			if ("§9Enderman §8| §aGEKAUFT".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				Kits.setKit(p.getUniqueId().toString(), 9);
				String Prefix = cfg.getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Prefix) + "Du hast das §9Enderman §7Kit ausgewählt");
				BoardManager.setLobbySB(p);
				p.closeInventory();
			}
			// Buy flow for Enderman.
			int enderman = cfg.getInt("Kit.Preis.Enderman");
			if ("§9Enderman §8| §cNICHT GEKAUFT".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				if (Stats.getCoins(p.getUniqueId().toString()) > enderman - 1) {
					Stats.removeCoins(p.getUniqueId().toString(), enderman);
					Kits.aktiviereEnderman(p.getUniqueId().toString());
					Kits.setKit(p.getUniqueId().toString(), 9);
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix)
							+ "Du hast das §9Enderman §7Kit gekauft und ausgewählt");
					BoardManager.setLobbySB(p);
					p.closeInventory();
				} else {
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix)
							+ SkyWars.WenigCoins);
					p.closeInventory();
				}
			}
			// Angler, id 10.
			if ("§9Angler §8| §aGEKAUFT".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				Kits.setKit(p.getUniqueId().toString(), 10);
				String Prefix = cfg.getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Prefix) + "Du hast das §9Angler §7Kit ausgewählt");
				BoardManager.setLobbySB(p);
				p.closeInventory();
			}
			// Buy flow for Angler.
			int angler = cfg.getInt("Kit.Preis.Angler");
			if ("§9Angler §8| §cNICHT GEKAUFT".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				if (Stats.getCoins(p.getUniqueId().toString()) > angler - 1) {
					Stats.removeCoins(p.getUniqueId().toString(), angler);
					Kits.aktiviereAngler(p.getUniqueId().toString());
					Kits.setKit(p.getUniqueId().toString(), 10);
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix)
							+ "Du hast das §9Angler §7Kit gekauft und ausgewählt");
					BoardManager.setLobbySB(p);
					p.closeInventory();
				} else {
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix)
							+ SkyWars.WenigCoins);
					p.closeInventory();
				}
			}
			// MLG, id 11.
			if ("§9MLG §8| §aGEKAUFT".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				Kits.setKit(p.getUniqueId().toString(), 11);
				String Prefix = cfg.getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Prefix) + "Du hast das §9MLG §7Kit ausgewählt");
				BoardManager.setLobbySB(p);
				p.closeInventory();
			}
			// Buy flow for MLG.
			int mlg = cfg.getInt("Kit.Preis.MLG");
			if ("§9MLG §8| §cNICHT GEKAUFT".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				if (Stats.getCoins(p.getUniqueId().toString()) > mlg - 1) {
					Stats.removeCoins(p.getUniqueId().toString(), mlg);
					Kits.aktiviereMLG(p.getUniqueId().toString());
					Kits.setKit(p.getUniqueId().toString(), 11);
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix)
							+ "Du hast das §9MLG §7Kit gekauft und ausgewählt");
					BoardManager.setLobbySB(p);
					p.closeInventory();
				} else {
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix)
							+ SkyWars.WenigCoins);
					p.closeInventory();
				}
			}
			// Bergarbeiter, id 12, the highest kit id set here.
			if ("§9Bergarbeiter §8| §aGEKAUFT".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				Kits.setKit(p.getUniqueId().toString(), 12);
				String Prefix = cfg.getString("Prefix");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Prefix) + "Du hast das §9Bergarbeiter §7Kit ausgewählt");
				BoardManager.setLobbySB(p);
				p.closeInventory();
			}
			// Buy flow for Bergarbeiter, the last kit; the labels compared here must match those
			// built in onInter's slot 11.
			int bergarbeiter = cfg.getInt("Kit.Preis.Bergarbeiter");
			if ("§9Bergarbeiter §8| §cNICHT GEKAUFT".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				// Same coins >= price test; after a purchase this item's label still reads NICHT
				// GEKAUFT until the menu is rebuilt on the next shard click.
				if (Stats.getCoins(p.getUniqueId().toString()) > bergarbeiter - 1) {
					Stats.removeCoins(p.getUniqueId().toString(), bergarbeiter);
					Kits.aktiviereBergarbeiter(p.getUniqueId().toString());
					Kits.setKit(p.getUniqueId().toString(), 12);
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix)
							+ "Du hast das §9Bergarbeiter §7Kit gekauft und ausgewählt");
					BoardManager.setLobbySB(p);
					p.closeInventory();
				} else {
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Prefix)
							+ SkyWars.WenigCoins);
					p.closeInventory();

				}
			}
		}
	}

}
