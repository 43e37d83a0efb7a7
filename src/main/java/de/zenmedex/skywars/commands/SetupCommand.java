/*
 * Gives permitted players an 18-slot setup menu in which each item stands for a spawn point.
 * Clicks in that menu hand a location key and the clicking player to LocManager.setLoc. The two
 * methods are tied together only by strings: the menu is recognised by its title and each action
 * by its item's display name. The title and every name in onCommand must therefore match the
 * literals in onClick exactly. A successful pick closes the menu and confirms with the configured
 * prefix.
 */
package de.zenmedex.skywars.commands;

import de.zenmedex.skywars.main.SkyWars;
import de.zenmedex.skywars.utils.ItemManager;
import de.zenmedex.skywars.utils.LocManager;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class SetupCommand implements CommandExecutor, Listener{
	
	static File file = new File("plugins//SkyWars//config.yml");
    static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		Player p = (Player) sender;
		
		if(p.hasPermission("skywars.setup")) {
		
			// The holder is the player, and this title is the only thing onClick uses to recognise
			// the menu.
			Inventory inv = Bukkit.createInventory(p, 18, "§9SkyWars §7Setup");
			
			// Slots 0 to 7 hold the eight player spawns, whose names map to the keys game1 to
			// game8 in onClick.
			inv.setItem(0, ItemManager.createItem(Material.SLIME_BALL, 1, 0, "§7Setzte §9Spawn 1", null));
			inv.setItem(1, ItemManager.createItem(Material.SLIME_BALL, 2, 0, "§7Setzte §9Spawn 2", null));
			inv.setItem(2, ItemManager.createItem(Material.SLIME_BALL, 3, 0, "§7Setzte §9Spawn 3", null));
			inv.setItem(3, ItemManager.createItem(Material.SLIME_BALL, 4, 0, "§7Setzte §9Spawn 4", null));
			inv.setItem(4, ItemManager.createItem(Material.SLIME_BALL, 5, 0, "§7Setzte §9Spawn 5", null));
			inv.setItem(5, ItemManager.createItem(Material.SLIME_BALL, 6, 0, "§7Setzte §9Spawn 6", null));
			inv.setItem(6, ItemManager.createItem(Material.SLIME_BALL, 7, 0, "§7Setzte §9Spawn 7", null));
			inv.setItem(7, ItemManager.createItem(Material.SLIME_BALL, 8, 0, "§7Setzte §9Spawn 8", null));
			
			// The spectator and lobby items sit in slots 11 and 15; the remaining slots of the 18
			// stay empty.
			inv.setItem(11, ItemManager.createItem(Material.POTION, 1, 0, "§7Setzte §9Spectator Spawn", null));	
			inv.setItem(15, ItemManager.createItem(Material.GOLD_BLOCK, 1, 0, "§7Setzte §9Lobby Spawn", null));	
			
			p.openInventory(inv);
		
		}else {
			
			p.sendMessage(SkyWars.KeineRechte);
			
		}
		
		return false;
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		
		Player p = (Player) e.getWhoClicked();
		
		// Clicks outside any inventory window report no clicked inventory, so they end here before
		// the title lookup.
		if(e.getClickedInventory() == null) {
			return;
		}
		
		// The menu is identified only by this title string, which must match the one passed to
		// createInventory character for character, colour codes included.
		if("§9SkyWars §7Setup".equals(e.getClickedInventory().getName())) {
			
			// Cancelled before any name check, so even clicks on empty slots or unrecognised items
			// leave the menu's contents unchanged.
			e.setCancelled(true);
			// An empty slot has no item or no meta, so there is no name to compare.
			if(e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null) {
				return;
			}
			
			// The branches are independent ifs rather than else-ifs, but because every display
			// name is distinct, at most one of them matches per click.
			if("§7Setzte §9Spawn 1".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				
				// Hands the key game1 and the clicking player to LocManager; for example, a click
				// on slot 0 ends here and sets spawn 1.
				LocManager.setLoc("game1", p);
				p.closeInventory();
				
				String Prefix = cfg.getString("Prefix");
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Der §91. Spawn §7wurde gesetzt");
				
			}
			
			if("§7Setzte §9Spawn 2".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				
				LocManager.setLoc("game2", p);
				p.closeInventory();
				
				String Prefix = cfg.getString("Prefix");
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Der §92. Spawn §7wurde gesetzt");
				
			}
			
			if("§7Setzte §9Spawn 3".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				
				LocManager.setLoc("game3", p);
				p.closeInventory();
				
				String Prefix = cfg.getString("Prefix");
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Der §93. Spawn §7wurde gesetzt");
				
			}
			
			if("§7Setzte §9Spawn 4".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				
				LocManager.setLoc("game4", p);
				p.closeInventory();
				
				String Prefix = cfg.getString("Prefix");
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Der §94. Spawn §7wurde gesetzt");
				
			}
			
			if("§7Setzte §9Spawn 5".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				
				LocManager.setLoc("game5", p);
				p.closeInventory();
				
				String Prefix = cfg.getString("Prefix");
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Der §95. Spawn §7wurde gesetzt");
				
			}
			
			if("§7Setzte §9Spawn 6".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				
				LocManager.setLoc("game6", p);
				p.closeInventory();
				
				String Prefix = cfg.getString("Prefix");
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Der §96. Spawn §7wurde gesetzt");
				
			}
			
			if("§7Setzte §9Spawn 7".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				
				LocManager.setLoc("game7", p);
				p.closeInventory();
				
				String Prefix = cfg.getString("Prefix");
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Der §97. Spawn §7wurde gesetzt");
				
			}
			
			if("§7Setzte §9Spawn 8".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				
				LocManager.setLoc("game8", p);
				p.closeInventory();
				
				String Prefix = cfg.getString("Prefix");
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Der §98. Spawn §7wurde gesetzt");
				
			}
			
			if("§7Setzte §9Spectator Spawn".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				
				// The spectator spawn is stored under spec, separate from the numbered game keys.
				LocManager.setLoc("spec", p);
				p.closeInventory();
				
				String Prefix = cfg.getString("Prefix");
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Der §9Spectator Spawn §7wurde gesetzt");
				
			}
			
			if("§7Setzte §9Lobby Spawn".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				
				// The lobby spawn uses the key lobby.
				LocManager.setLoc("lobby", p);
				p.closeInventory();
				
				String Prefix = cfg.getString("Prefix");
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Der §9Lobby Spawn §7wurde gesetzt");
				
			}
		}
	}

}
