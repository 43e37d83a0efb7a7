/*
 * Handles each player death. It replaces the default death message with its own broadcast, turns
 * the victim into a spectator at the "spec" location, counts the death and removes the victim from
 * SkyWars.Spieler. If a killer is credited, that player also gets a kill, a KillCache entry, 10
 * coins and a level-up sound. Both branches then redraw every scoreboard and run the same
 * last-survivor check, which matches the one in JoinListener.onLeave.
 */
package de.zenmedex.skywars.listener;

import de.zenmedex.skywars.main.SkyWars;
import de.zenmedex.skywars.utils.BoardManager;
import de.zenmedex.skywars.utils.CountdownManager;
import de.zenmedex.skywars.utils.GameManager;
import de.zenmedex.skywars.utils.GameState;
import de.zenmedex.skywars.utils.KillCache;
import de.zenmedex.skywars.utils.LocManager;
import de.zenmedex.skywars.utils.Stats;
import de.zenmedex.skywars.utils.TitleManager;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class KillListener implements Listener{

	static File file = new File("plugins//SkyWars//config.yml"); 
	static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	@EventHandler
	public void onKill(PlayerDeathEvent e) {
		Player p = e.getEntity();
		// This is null when no player is credited with the death, which selects the first branch.
		Player k = p.getKiller();
		
		// Setting it to null suppresses the server's own message, so only the broadcasts below
		// appear.
		e.setDeathMessage(null);
		
		if(k == null) {
			String Prefix = cfg.getString("Prefix");
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "§9" + p.getName() + " §7ist gestorben");
			
			p.setGameMode(GameMode.SPECTATOR);
			Stats.addDeaths(p.getUniqueId().toString(), 1);
			LocManager.teleportLoc("spec", p);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du bist nun §9Spectator");
			// On a list, remove is a no-op if the player was not in it, for example after a death
			// outside a running game.
			SkyWars.Spieler.remove(p);
			for(Player all : Bukkit.getOnlinePlayers()) {
				BoardManager.setGameSB(all);
			}
			// The last survivor wins: one win, 100 coins, a title for every online player, then
			// the restart. Only while the game runs, since the winner stays in Spieler afterwards.
			if(SkyWars.Spieler.size() == 1 && GameManager.getGamestate() == GameState.INGAME) {
				Stats.addWins(SkyWars.Spieler.get(0).getUniqueId().toString(), 1);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "§9" + SkyWars.Spieler.get(0).getName() + " §7hat das Spiel gewonnen");
				for(Player all : Bukkit.getOnlinePlayers()) {
					TitleManager.sendTitle(all, 20, 70, 20, "§9" + SkyWars.Spieler.get(0).getName(), "§7hat das Spiel gewonnen");
					LocManager.teleportLoc("spec", all);
					all.setGameMode(GameMode.SURVIVAL);
				}
				Stats.addCoins(SkyWars.Spieler.get(0).getUniqueId().toString(), 100);
				Bukkit.getScheduler().cancelAllTasks();
				CountdownManager.startRestart();
				GameManager.setGamestate(GameState.RESTART);
			}
		}else {
			// Same handling as the branch above, plus the rewards and notice for the killer.
			String Prefix = cfg.getString("Prefix");
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "§9" + k.getName() + " §7hat §9" + p.getName() + " §7getötet");
			k.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du hast §9" + p.getName() + " §7getötet");
			k.playSound(k.getLocation(), Sound.LEVEL_UP, 1, 1);
			
			p.setGameMode(GameMode.SPECTATOR);
			Stats.addDeaths(p.getUniqueId().toString(), 1);
			Stats.addKills(k.getUniqueId().toString(), 1);
			KillCache.addKill(k);
			// The per-kill reward is added on top of the 100-coin win bonus. For example, a winner
			// with 3 kills gains 3 × 10 + 100 = 130 coins.
			Stats.addCoins(k.getUniqueId().toString(), 10);
			LocManager.teleportLoc("spec", p);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Du bist nun §9Spectator");
			SkyWars.Spieler.remove(p);
			for(Player all : Bukkit.getOnlinePlayers()) {
				BoardManager.setGameSB(all);
			}
			// Mirrors the end check in the killerless branch.
			if(SkyWars.Spieler.size() == 1 && GameManager.getGamestate() == GameState.INGAME) {
				Stats.addWins(SkyWars.Spieler.get(0).getUniqueId().toString(), 1);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "§9" + SkyWars.Spieler.get(0).getName() + " §7hat das Spiel gewonnen");
				for(Player all : Bukkit.getOnlinePlayers()) {
					TitleManager.sendTitle(all, 20, 70, 20, "§9" + SkyWars.Spieler.get(0).getName(), "§7hat das Spiel gewonnen");
					LocManager.teleportLoc("spec", all);
					all.setGameMode(GameMode.SURVIVAL);
				}
				Stats.addCoins(SkyWars.Spieler.get(0).getUniqueId().toString(), 100);
				// Cancelled before startRestart so that the new restart task survives.
				Bukkit.getScheduler().cancelAllTasks();
				CountdownManager.startRestart();
				GameManager.setGamestate(GameState.RESTART);
			}
		}
		
	}
	
}
