/*
 * Toggles build mode for players with the skywars.build permission by adding them to a shared
 * static list or removing them from it. It then confirms the new state with the configured chat
 * prefix. Players without the permission get the plugin's no-permission message.
 */
package de.zenmedex.skywars.commands;

import de.zenmedex.skywars.main.SkyWars;

import java.io.File;
import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class BuildCommand implements CommandExecutor{
	
	/**
	 * Membership in this list is the toggle state. A player is in it at most once, because the
	 * command only adds after a contains check fails.
	 */
	public static ArrayList<Player> Build = new ArrayList<>();
	
	static File file = new File("plugins//SkyWars//config.yml");
    static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		Player p = (Player) sender;
		
		if(p.hasPermission("skywars.build")) {
			
			if(!Build.contains(p)) {
				
				Build.add(p);
				
				String Prefix = cfg.getString("Prefix");
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Dein Baumodus wurde §aaktiviert");
				
			}else {
				
				Build.remove(p);
				
				String Prefix = cfg.getString("Prefix");
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Dein Baumodus wurde §cdeaktiviert");
				
			}
		
		}else {
			
			p.sendMessage(SkyWars.KeineRechte);
			
		}
		
		return false;
	}

}
