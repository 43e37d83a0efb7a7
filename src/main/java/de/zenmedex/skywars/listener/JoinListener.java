/*
 * Handles players joining and leaving the game. On join it warns if no spawns file exists and
 * registers the player with Stats, Kits and KillCache. It then shows an update notice if
 * SkyWars.UpdateVerfügbar is set, announces the join and, only in the LOBBY state, gives the
 * player lobby items, a teleport, full health and food, and a lobby scoreboard. On quit, a player
 * still in SkyWars.Spieler during INGAME counts as a death; if one player then remains, the same
 * win and restart sequence as KillListener runs.
 */
package de.zenmedex.skywars.listener;

import de.zenmedex.skywars.main.SkyWars;
import de.zenmedex.skywars.utils.BoardManager;
import de.zenmedex.skywars.utils.CountdownManager;
import de.zenmedex.skywars.utils.GameManager;
import de.zenmedex.skywars.utils.GameState;
import de.zenmedex.skywars.utils.ItemManager;
import de.zenmedex.skywars.utils.KillCache;
import de.zenmedex.skywars.utils.Kits;
import de.zenmedex.skywars.utils.LocManager;
import de.zenmedex.skywars.utils.Stats;
import de.zenmedex.skywars.utils.TitleManager;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinListener implements Listener{

	/**
	 * Read once when the class is initialised, so edits to config.yml while the server runs are
	 * not seen by this class.
	 */
	static File file = new File("plugins//SkyWars//config.yml"); 
	static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		// A missing loc.yml only produces a warning; the rest of the join still runs.
		File locFile = new File("plugins//SkyWars//loc.yml"); 
		if(!(locFile.exists())) {
			String Prefix = cfg.getString("Prefix");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "§4KRITISCHER FEHLER: §cDie Spawns wurden nicht gesetzt (§l/setup§c)");
		}
		
		// Keyed by the UUID string, so the records stay tied to the account across name changes.
		Stats.createPlayer(p.getUniqueId().toString());
		Kits.createPlayer(p.getUniqueId().toString());
		KillCache.createPlayer(p);
		
		if(SkyWars.UpdateVerfügbar == true) {
			p.sendMessage("");
			p.sendMessage("§8§m======================================");
			p.sendMessage("");
			p.sendMessage("§7Es wurde eine neue Version des Plugins gefunden");
			p.sendMessage("§8Download: §9https://www.spigotmc.org/resources/44628");
			p.sendMessage("");
			p.sendMessage("§8§m======================================");
			p.sendMessage("");
		}
		
		// Runs on every join, in any game state.
		p.setLevel(60);
		
		String Prefix = cfg.getString("Prefix");
		e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "§9" + p.getName() + " §7hat das Spiel betreten");
		
			// LoginListener refuses logins outside LOBBY, so this branch is the usual path;
			// otherwise the player keeps their position, items and health.
			if(GameManager.getGamestate() == GameState.LOBBY) {
			
					ItemManager.setLobbyItems(p);
					LocManager.teleportLoc("lobby", p);
					p.setGameMode(GameMode.SURVIVAL);
					// The maximum must be raised before setHealth, because Bukkit rejects a health
					// value above the current maximum.
					p.setMaxHealth(20);
					p.setHealth(20);
					p.setFoodLevel(20);
					BoardManager.setLobbySB(p);
			}
			

		
	}
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		
		// Cleared first so that a quit outside the lobby makes no announcement at all.
		e.setQuitMessage(null);
		
			if(GameManager.getGamestate() == GameState.LOBBY) {
				
				String Prefix = cfg.getString("Prefix");
				e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "§4" + p.getName() + " §chat das Spiel verlassen");
				
			}
			
			// Leaving a running game while still in Spieler counts as a death and removes the
			// player from it; scoreboards are redrawn for everyone. A spectator has died already.
			if(GameManager.getGamestate() == GameState.INGAME && SkyWars.Spieler.contains(p)) {
				Stats.addDeaths(p.getUniqueId().toString(), 1);
				SkyWars.Spieler.remove(p);
				for(Player all : Bukkit.getOnlinePlayers()) {
					BoardManager.setGameSB(all);
				}
				// With exactly one left, index 0 is the winner; if the list drops to zero, no
				// winner is declared.
				if(SkyWars.Spieler.size() == 1) {
					Stats.addWins(SkyWars.Spieler.get(0).getUniqueId().toString(), 1);
					String Prefix = cfg.getString("Prefix");
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "§9" + SkyWars.Spieler.get(0).getName() + " §7hat das Spiel gewonnen");
					for(Player all : Bukkit.getOnlinePlayers()) {
						TitleManager.sendTitle(all, 20, 70, 20, "§9" + SkyWars.Spieler.get(0).getName(), "§7hat das Spiel gewonnen");
						LocManager.teleportLoc("spec", all);
						all.setGameMode(GameMode.SURVIVAL);
					}
					Stats.addCoins(SkyWars.Spieler.get(0).getUniqueId().toString(), 100);
					// This must come before startRestart, because calling it afterwards would also
					// cancel whatever that method schedules.
					Bukkit.getScheduler().cancelAllTasks();
					CountdownManager.startRestart();
					// Switching away from INGAME makes later quits skip the death and winner
					// handling above.
					GameManager.setGamestate(GameState.RESTART);
				}
			}
			
		
	}
	
}
