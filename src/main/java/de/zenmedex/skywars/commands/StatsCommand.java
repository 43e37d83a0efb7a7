/*
 * Shows the sender a framed stats panel with rank, kills, deaths, wins, games and coins, each
 * fetched from Stats with the player's UUID as a string.
 */
package de.zenmedex.skywars.commands;

import de.zenmedex.skywars.utils.Stats;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatsCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		Player p = (Player) sender;
		
		p.sendMessage("");
		p.sendMessage("§8§m======================================");
		p.sendMessage("");
		// Each line makes its own Stats call with the same key, so the six values are read
		// separately rather than from one snapshot.
		p.sendMessage("§9Ranking: §7" + Stats.getGlobalRank(p.getUniqueId().toString()));
		p.sendMessage("§9Kills: §7" + Stats.getKills(p.getUniqueId().toString()));
		p.sendMessage("§9Tode: §7" + Stats.getDeaths(p.getUniqueId().toString()));
		p.sendMessage("§9Wins: §7" + Stats.getWins(p.getUniqueId().toString()));
		p.sendMessage("§9Spiele: §7" + Stats.getGames(p.getUniqueId().toString()));
		p.sendMessage("§9Coins: §7" + Stats.getCoins(p.getUniqueId().toString()));
		p.sendMessage("");
		p.sendMessage("§8§m======================================");
		p.sendMessage("");
		
		return false;
	}

}
