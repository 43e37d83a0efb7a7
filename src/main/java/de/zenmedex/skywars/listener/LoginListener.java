/*
 * Decides who may log in. Outside the LOBBY state every login is refused. When the server is full,
 * a player with skywars.premium may take the slot of one randomly chosen online player who lacks
 * that permission. Everyone else is refused with a message taken from config.yml.
 */
package de.zenmedex.skywars.listener;

import de.zenmedex.skywars.utils.GameManager;
import de.zenmedex.skywars.utils.GameState;

import java.io.File;
import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class LoginListener implements Listener{

	static File file = new File("plugins//SkyWars//config.yml"); 
	static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	@EventHandler
	public void onLogin(PlayerLoginEvent e) {
		Player p = e.getPlayer();
		
		if(GameManager.getGamestate() != GameState.LOBBY) {
			String Prefix = cfg.getString("Prefix");
			e.disallow(null, ChatColor.translateAlternateColorCodes('&', Prefix) + "Das Spiel läuft bereits");
			return;
		}
		
		// The server counts as full when the online count has reached Bukkit's configured maximum.
		if(Bukkit.getOnlinePlayers().size() >= Bukkit.getMaxPlayers()) {
			if(p.hasPermission("skywars.premium")) {
				if(Bukkit.getOnlinePlayers().size() >= Bukkit.getMaxPlayers()) {
					Random random = new Random();
					// The index runs from 0 to size − 1, so with 8 online it is 0 to 7.
					int rnd = random.nextInt(Bukkit.getOnlinePlayers().size());
					Player randomPlayer = (Player) Bukkit.getOnlinePlayers().toArray()[rnd];
					// Only one player is drawn; if that player also has premium, the login is
					// refused even if others online lack it.
					if(!(randomPlayer.hasPermission("skywars.premium"))) {
						String Kick = cfg.getString("KickMessage");
						randomPlayer.kickPlayer(ChatColor.translateAlternateColorCodes('&', Kick));
						// The kick has freed a slot, so the joining player is let in.
						e.allow();
					}else {
						String VollPremium = cfg.getString("VollPremium");
						e.disallow(null, ChatColor.translateAlternateColorCodes('&', VollPremium));
					}
				}
			}else {
				if(Bukkit.getOnlinePlayers().size() >= Bukkit.getMaxPlayers()) {
					String Voll = cfg.getString("BuyPremiumMessage");
					e.disallow(null, ChatColor.translateAlternateColorCodes('&', Voll));
				}
			}
		}else {
			e.allow();
		}
		
	}
	
}
