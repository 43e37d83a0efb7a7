/*
 * Lets players with skywars.start push the round forward by setting the shared
 * CountdownManager.count to 6, and tells them whether that was allowed. Everyone else gets the
 * no-permission message.
 */
package de.zenmedex.skywars.commands;

import de.zenmedex.skywars.main.SkyWars;
import de.zenmedex.skywars.utils.CountdownManager;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class StartCommand implements CommandExecutor{
	
	static File file = new File("plugins//SkyWars//config.yml");
	static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		Player p = (Player) sender;
		
		if(p.hasPermission("skywars.start")) {
			
			// Allowed when the count is already one of 0 to 5, or when more than one player is
			// online. With one player online and a count of 20, both parts fail and the refusal
			// branch runs; with two players online, any count passes.
			if(CountdownManager.count == 5 || CountdownManager.count == 4 || CountdownManager.count == 3 || CountdownManager.count == 2 || CountdownManager.count == 1 || CountdownManager.count == 0 || Bukkit.getOnlinePlayers().size() > 1){
				
				CountdownManager.count = 6;
				
				String Prefix = cfg.getString("Prefix");
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "§aDas Spiel wurde gestartet");
				
			}else {
				
				String Prefix = cfg.getString("Prefix");
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Derzeit kann das Spiel §cnicht §7gestartet werden");
				
			}
			
		}else {
			
			p.sendMessage(SkyWars.KeineRechte);
			
		}
		
		return false;
	}

}
