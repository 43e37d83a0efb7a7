/*
 * Gates player and world events by the game phase from GameManager, cancelling or allowing each
 * one. Drops, pickups and hunger are blocked in the lobby and restart phases. Breaking and placing
 * blocks is denied unless the game is running or the player is in BuildCommand.Build; placing is
 * also open during restart. While in game, breaking certain ores can award coins through Stats,
 * and each placed chest gets a new inventory in ChestListener.chest. Entity damage follows
 * CountdownManager.schutzzeit, fall damage is allowed only in game, weather changes are always
 * stopped, and only dropped items may spawn.
 */
package de.zenmedex.skywars.listener;

import de.zenmedex.skywars.commands.BuildCommand;
import de.zenmedex.skywars.utils.CountdownManager;
import de.zenmedex.skywars.utils.GameManager;
import de.zenmedex.skywars.utils.GameState;
import de.zenmedex.skywars.utils.Stats;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;

public class CancelListener implements Listener {

	
	/**
	 * The config is read once, when the class is first loaded, so later edits to the file are not
	 * seen here; cfg is used only for the chat prefix.
	 */
	static File file = new File("plugins//SkyWars//config.yml");
	 static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	@EventHandler 
	public void onDrop(PlayerDropItemEvent e) {
		// In every other state the drop is explicitly allowed, which overrides a cancel set by any
		// handler that ran before this one.
		if(GameManager.getGamestate() == GameState.LOBBY || GameManager.getGamestate() == GameState.RESTART) {
			e.setCancelled(true);
		} else {
			e.setCancelled(false);
		}
	}
	@EventHandler
	public void onPick(PlayerPickupItemEvent e) {
		// Mirrors onDrop: pickups are blocked in lobby and restart, and explicitly allowed
		// otherwise.
		if(GameManager.getGamestate() == GameState.LOBBY || GameManager.getGamestate() == GameState.RESTART) {
			e.setCancelled(true);
		} else {
			e.setCancelled(false);
		}
	}
	@EventHandler
	public void onBreake(BlockBreakEvent e) {
		Player p = e.getPlayer();
		// Denied by default and only reopened by the check below. The single | evaluates both
		// sides, so BuildCommand.Build.contains runs even while in game.
		e.setCancelled(true);
		
		if(GameManager.getGamestate() == GameState.INGAME | BuildCommand.Build.contains(p)) {
			e.setCancelled(false);
		} 
		
		// Coin roll: number is 1..10 and pays on 4 or 7, a 2 in 10 chance, while win is 1..15.
		// Example: Math.random() 0.35 gives number (int)3.5+1 = 4, and a second value 0.6 gives
		// win (int)9.0+1 = 10 coins. Only one of the two ifs can fire, since number holds a single
		// value.
		if(GameManager.getGamestate() == GameState.INGAME) {
			if(e.getBlock().getType() == Material.DIAMOND_ORE) {
				int number = (int) (Math.random() * 10) + 1;
				int win = (int) (Math.random() * 15) + 1;
				if(number == 4) {
					String Prefix = cfg.getString("Prefix");
					// Only the prefix is translated from & codes; the rest of the message uses §
					// codes directly.
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" +win + " Coins §7gefunden");
					p.playSound(p.getLocation(),Sound.GLASS, 1, 1);
					// Coins are credited under the player's UUID string.
					Stats.addCoins(p.getUniqueId().toString(), win);
				}if(number == 7) {
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" +win + " Coins §7gefunden");
					p.playSound(p.getLocation(),Sound.GLASS, 1, 1);
					Stats.addCoins(p.getUniqueId().toString(), win);
				}
			}
			// Coal, emerald, gold, iron and redstone ore below repeat the diamond roll exactly,
			// each with its own fresh number and win.
			if(e.getBlock().getType() == Material.COAL_ORE) {
				int number = (int) (Math.random() * 10) + 1;
				int win = (int) (Math.random() * 15) + 1;
				if(number == 4) {
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" +win + " Coins §7gefunden");
					p.playSound(p.getLocation(),Sound.GLASS, 1, 1);
					Stats.addCoins(p.getUniqueId().toString(), win);
				}if(number == 7) {
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" +win + " Coins §7gefunden");
					p.playSound(p.getLocation(),Sound.GLASS, 1, 1);
					Stats.addCoins(p.getUniqueId().toString(), win);
				}
			}
			if(e.getBlock().getType() == Material.EMERALD_ORE) {
				int number = (int) (Math.random() * 10) + 1;
				int win = (int) (Math.random() * 15) + 1;
				if(number == 4) {
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" +win + " Coins §7gefunden");
					p.playSound(p.getLocation(),Sound.GLASS, 1, 1);
					Stats.addCoins(p.getUniqueId().toString(), win);
				}if(number == 7) {
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" +win + " Coins §7gefunden");
					p.playSound(p.getLocation(),Sound.GLASS, 1, 1);
					Stats.addCoins(p.getUniqueId().toString(), win);
				}
			}
			if(e.getBlock().getType() == Material.GOLD_ORE) {
				int number = (int) (Math.random() * 10) + 1;
				int win = (int) (Math.random() * 15) + 1;
				if(number == 4) {
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" +win + " Coins §7gefunden");
					p.playSound(p.getLocation(),Sound.GLASS, 1, 1);
					Stats.addCoins(p.getUniqueId().toString(), win);
				}if(number == 7) {
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" +win + " Coins §7gefunden");
					p.playSound(p.getLocation(),Sound.GLASS, 1, 1);
					Stats.addCoins(p.getUniqueId().toString(), win);
				}
			}
			if(e.getBlock().getType() == Material.IRON_ORE) {
				int number = (int) (Math.random() * 10) + 1;
				int win = (int) (Math.random() * 15) + 1;
				if(number == 4) {
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" +win + " Coins §7gefunden");
					p.playSound(p.getLocation(),Sound.GLASS, 1, 1);
					Stats.addCoins(p.getUniqueId().toString(), win);
				}if(number == 7) {
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" +win + " Coins §7gefunden");
					p.playSound(p.getLocation(),Sound.GLASS, 1, 1);
					Stats.addCoins(p.getUniqueId().toString(), win);
				}
			}
			if(e.getBlock().getType() == Material.REDSTONE_ORE) {
				int number = (int) (Math.random() * 10) + 1;
				int win = (int) (Math.random() * 15) + 1;
				if(number == 4) {
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" +win + " Coins §7gefunden");
					p.playSound(p.getLocation(),Sound.GLASS, 1, 1);
					Stats.addCoins(p.getUniqueId().toString(), win);
				}if(number == 7) {
					String Prefix = cfg.getString("Prefix");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" +win + " Coins §7gefunden");
					p.playSound(p.getLocation(),Sound.GLASS, 1, 1);
					Stats.addCoins(p.getUniqueId().toString(), win);
				}
			}
			
		}
	}
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		// Same default deny as breaking, except that placing is also allowed during RESTART.
		e.setCancelled(true);
		if(GameManager.getGamestate() == GameState.RESTART | GameManager.getGamestate() == GameState.INGAME | BuildCommand.Build.contains(p)) {
			e.setCancelled(false);
		}
		if(GameManager.getGamestate() == GameState.INGAME) {
			// Each chest placed in game is stored by its block location with a new, empty
			// chest-type inventory.
			if(e.getBlock().getType() == Material.CHEST) {
				Inventory inv = Bukkit.createInventory(null, InventoryType.CHEST);
				ChestListener.chest.put(e.getBlock().getLocation(), inv);
			}
		}
	}
	@EventHandler
	public void onFood(FoodLevelChangeEvent e) {
		// This handler only cancels. In other states the event keeps whatever cancel state it
		// already had, unlike the drop and pickup handlers.
		if(GameManager.getGamestate() == GameState.LOBBY || GameManager.getGamestate() == GameState.RESTART) {
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onPvP(EntityDamageByEntityEvent e) {
		// Applies to any damager and victim, not only players, and in every game state.
		if(CountdownManager.schutzzeit) {
			e.setCancelled(true);
		} else {
			e.setCancelled(false);
		}
	}
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		// Only fall damage is touched; every other damage cause passes through unchanged in all
		// states.
		if(GameManager.getGamestate() == GameState.INGAME) {
			if(e.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
				e.setCancelled(false);
			}
		} else {
			if(e.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
				e.setCancelled(true);
			}
		}
	}
	@EventHandler
	public void Weather(WeatherChangeEvent e) {
		// Every weather change is cancelled, in all game states.
		e.setCancelled(true);
	}
	@EventHandler
	public void onMobSpawn(EntitySpawnEvent e) {
		// Dropped items are allowed through, so item drops can still appear. Every other entity
		// spawn reported by this event is cancelled, in all states.
		if(e.getEntity().getType() == EntityType.DROPPED_ITEM) {
			e.setCancelled(false);
		} else {
			e.setCancelled(true);
		}
	}
	
}
