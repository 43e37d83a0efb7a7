/*
 * Builds per-player sidebar scoreboards for the lobby and for a running game. Each method creates
 * a fresh scoreboard and titles it from Scoreboard.Title in config.yml, with & colour codes
 * translated. It then fills numbered lines: the lobby board shows the player's coins and active
 * kit, while the game board shows kills from KillCache, the size of SkyWars.Spieler and the active
 * kit. Nothing is kept between calls, so a board only changes when a method is called again.
 */
package de.zenmedex.skywars.utils;

import de.zenmedex.skywars.main.SkyWars;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class BoardManager {

	/**
	 * Loaded once, when the class is first used, so later edits to config.yml are not seen here.
	 * onEnable writes the defaults before anything else, so the title key is present.
	 */
	static File file = new File("plugins//SkyWars//config.yml");
	static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	public static void setLobbySB(Player p) {	
		Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
		// The sidebar sorts entries by score with the highest at the top, so score 5 is the first
		// line and score 0 the last.
		Objective ob = sb.registerNewObjective("sky", "wars");
		
		ob.setDisplaySlot(DisplaySlot.SIDEBAR);
		
		String Title = cfg.getString("Scoreboard.Title");
		ob.setDisplayName(ChatColor.translateAlternateColorCodes('&', Title));
		
		// The spacer lines use different numbers of spaces because each entry string can appear
		// only once on a board.
		ob.getScore(" ").setScore(5);
		
		ob.getScore("§9Coins").setScore(4);
		ob.getScore("§8»∙ §7" + Stats.getCoins(p.getUniqueId().toString())).setScore(3);
		
		ob.getScore("  ").setScore(2);
		
		ob.getScore("§9Kit").setScore(1);
		
		
		// IDs 1 to 12 map to kit names, and any other ID leaves the line under "Kit" empty. The ID
		// is looked up again for every comparison.
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 1) {
			ob.getScore("§8»∙ §7Starter").setScore(0);
		}
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 2) {
			ob.getScore("§8»∙ §7Assassine").setScore(0);
		}
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 3) {
			ob.getScore("§8»∙ §7Tank").setScore(0);
		}
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 4) {
			ob.getScore("§8»∙ §7Maurer").setScore(0);	
		}
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 5) {
			ob.getScore("§8»∙ §7Crafter").setScore(0);
		}
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 6) {
			ob.getScore("§8»∙ §7Geist").setScore(0);
		}
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 7) {
			ob.getScore("§8»∙ §7Notarzt").setScore(0);
		}
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 8) {
			ob.getScore("§8»∙ §7Zauberer").setScore(0);
		}
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 9) {
			ob.getScore("§8»∙ §7Enderman").setScore(0);
		}
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 10) {
			ob.getScore("§8»∙ §7Angler").setScore(0);
		}
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 11) {
			ob.getScore("§8»∙ §7MLG").setScore(0);
		}
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 12) {
			ob.getScore("§8»∙ §7Bergarbeiter").setScore(0);
		}
		// Replaces the player's current board; only this player sees the new one.
		p.setScoreboard(sb);
	}
	
	public static void setGameSB(Player p) {	
		Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective ob = sb.registerNewObjective("sky", "wars");
		
		ob.setDisplaySlot(DisplaySlot.SIDEBAR);
		
		String Title = cfg.getString("Scoreboard.Title");
		ob.setDisplayName(ChatColor.translateAlternateColorCodes('&', Title));
		
		ob.getScore(" ").setScore(8);
		
		ob.getScore("§9Kills").setScore(7);
		// The trailing single and double spaces keep the kills and player-count entries distinct.
		// With 3 kills and 3 players, both lines would otherwise be the same string and collapse
		// into one.
		ob.getScore("§8»∙ §7" + KillCache.getKills(p) + " ").setScore(6);
		
		ob.getScore("  ").setScore(5);
		
		ob.getScore("§9Spieler").setScore(4);
		ob.getScore("§8»∙ §7" + SkyWars.Spieler.size() + "  ").setScore(3);
		
		ob.getScore("   ").setScore(2);
		
		ob.getScore("§9Kit").setScore(1);
		// Same ID-to-name mapping as the lobby board, with 0 again the bottom line.
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 1) {
			ob.getScore("§8»∙ §7Starter").setScore(0);
		}
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 2) {
			ob.getScore("§8»∙ §7Assassine").setScore(0);
		}
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 3) {
			ob.getScore("§8»∙ §7Tank").setScore(0);
		}
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 4) {
			ob.getScore("§8»∙ §7Maurer").setScore(0);	
		}
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 5) {
			ob.getScore("§8»∙ §7Crafter").setScore(0);
		}
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 6) {
			ob.getScore("§8»∙ §7Geist").setScore(0);
		}
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 7) {
			ob.getScore("§8»∙ §7Notarzt").setScore(0);
		}
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 8) {
			ob.getScore("§8»∙ §7Zauberer").setScore(0);
		}
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 9) {
			ob.getScore("§8»∙ §7Enderman").setScore(0);
		}
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 10) {
			ob.getScore("§8»∙ §7Angler").setScore(0);
		}
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 11) {
			ob.getScore("§8»∙ §7MLG").setScore(0);
		}
		if(Kits.getAktivKitID(p.getUniqueId().toString()) == 12) {
			ob.getScore("§8»∙ §7Bergarbeiter").setScore(0);
		}
		p.setScoreboard(sb);
	}
}
