/*
 * Prints a fixed help panel listing the /build, /setup, /start, /coins and /stats commands,
 * followed by a credit and version line, framed by struck-through separators and blank lines. It
 * reads no configuration or state, so every sender sees the same text.
 */
package de.zenmedex.skywars.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class InfoCommand implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		Player p = (Player) sender;
		
		p.sendMessage("");
		p.sendMessage("§8§m======================================");
		p.sendMessage("");
		p.sendMessage("§9/build §8- §7erlaubt das bauen in der Lobbyphase");
		p.sendMessage("§9/setup §8- §7startet das Setup");
		p.sendMessage("§9/start §8- §7startet die Runde sofort");
		p.sendMessage("§9/coins §8- §7zeigt deine Coins an");
		p.sendMessage("§9/stats §8- §7zeigt deine Stats an");
		p.sendMessage("");
		p.sendMessage("§7Plugin entwickelt von §9Blockmeister §8| §7Version: §91.4");
		p.sendMessage("§8§m======================================");
		p.sendMessage("");
		
		return false;
	}

}
