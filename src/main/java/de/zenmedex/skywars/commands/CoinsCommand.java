/*
 * Sends the command sender their coin balance, looked up by the player's UUID in string form. The
 * balance is appended after the configured prefix, with its & color codes translated.
 */
package de.zenmedex.skywars.commands;

import de.zenmedex.skywars.utils.Stats;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CoinsCommand implements CommandExecutor{
	
	static File file = new File("plugins//SkyWars//config.yml");
    /**
     * The config is read once when the class is initialised, so prefix edits made to config.yml
     * afterwards are not reflected here.
     */
    static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		Player p = (Player) sender;
		
		String Prefix = cfg.getString("Prefix");
		
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Deine Coins: §9" + Stats.getCoins(p.getUniqueId().toString()));
		
		return false;
	}

}
