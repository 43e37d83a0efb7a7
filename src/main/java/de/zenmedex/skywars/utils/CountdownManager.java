/*
 * Runs the round's timed phases as repeating Bukkit scheduler tasks, each ticking every 20 ticks
 * (one second) except the player check, which runs every 40. startPreCountdown waits for at least
 * two online players, then hands over to startCountdown, which counts the shared field count down.
 * If players drop below two in the lobby, startCountdown returns to the waiting check; at zero it
 * switches to INGAME, places and equips players, and may start the protection timer. startRestart
 * is a separate 15-second countdown that ends in a server shutdown. Messages use the Prefix string
 * from config.yml.
 */
package de.zenmedex.skywars.utils;

import de.zenmedex.skywars.main.SkyWars;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CountdownManager {

	/**
	 * Seconds left in the lobby countdown, shared with every countdown task. It starts one above
	 * 60 because each tick decrements before use, so the first tick shows and announces 60.
	 */
	public static int count = 60 + 1;
	/**
	 * Starts true and so reads true through the lobby and countdown. It is cleared when the
	 * protection timer reaches zero, or at game start when the config turns protection off.
	 */
	public static boolean schutzzeit = true;
	static File file = new File("plugins//SkyWars//config.yml");
	/**
	 * The config is loaded once when the class initializes, so these tasks do not see later edits
	 * to the file.
	 */
	static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public static void startSchutzzeit() {
		Bukkit.getScheduler().runTaskTimer(SkyWars.skywars, new Runnable() {
			
			// Each task gets its own counter, one above 30 for the same decrement-first reason, so
			// ticks run 30 down to 0.
			int schutz = 30 + 1;
			
			@Override
			public void run() {
				schutz--;
				
				// These marks use the plural wording; the value 1 gets the singular message below.
				if(schutz == 30 || schutz == 15 || schutz == 10 || schutz == 5 || schutz == 4 || schutz == 3 || schutz == 2) {
					String Prefix = cfg.getString("Prefix");
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Die Schutzzeit endet in §9" + schutz + " Sekunden");
				}
				if(schutz == 1) {
					String Prefix = cfg.getString("Prefix");
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Die Schutzzeit endet in §9" + schutz + " Sekunde");
				}
				if(schutz == 0) {
					// The protection phase is over, so this timer stops.
					Bukkit.getScheduler().cancelAllTasks();
					schutzzeit = false;
					String Prefix = cfg.getString("Prefix");
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "§9Die Schutzzeit ist beendet");
					for(Player all : Bukkit.getOnlinePlayers()) {
						all.playSound(all.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
					}
					return;
				}
			}
		}, 0, 20);
	}
	
	public static void startPreCountdown() {
		Bukkit.getScheduler().runTaskTimer(SkyWars.skywars, new Runnable() {
			
			@Override
			public void run() {
				// With nobody online the task does nothing and polls again 40 ticks (two seconds)
				// later.
				if(Bukkit.getOnlinePlayers().size() != 0) {
					// A lone player gets the reminder on the action bar at each poll until a
					// second player joins.
					if(Bukkit.getOnlinePlayers().size() <= 1) {
						for(Player all : Bukkit.getOnlinePlayers()) {
							TitleManager.sendActionBar(all, "§7Es werden für den Start §92 Spieler §7benötigt");
						}
						return;
					} else {
						// Two or more players: the polling is stopped before the countdown begins
						// so both timers do not tick together.
						Bukkit.getScheduler().cancelAllTasks();
						startCountdown();
					}
				}
			}
		}, 0, 40);
	}
	
	public static void startCountdown() {
		Bukkit.getScheduler().runTaskTimer(SkyWars.skywars, new Runnable() {
			
			@Override
			public void run() {
				count--;
				
				// Every online player's experience level mirrors the seconds left, serving as a
				// visible timer.
				for(Player all : Bukkit.getOnlinePlayers()) {
					all.setLevel(count);
				}
				
				// The abort happens only while still in LOBBY with fewer than two players. The
				// non-short-circuit & and | evaluate every operand but give the same result as &&
				// and || here.
				if((GameManager.getGamestate() == GameState.LOBBY) & (Bukkit.getOnlinePlayers().size() == 1 | Bukkit.getOnlinePlayers().size() == 0)) {
					Bukkit.getScheduler().cancelAllTasks();
					// The next countdown starts again from 60.
					count = 60 + 1;
					// The game goes back to waiting for players, and the levels show 60 for the
					// count that restarts.
					startPreCountdown();
					String Prefix = cfg.getString("Prefix");
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "§cDer Countdown wurde abgebrochen");
					for(Player all : Bukkit.getOnlinePlayers()) {
						all.setLevel(60);
					}
				}
				
				// Example: on the first tick count drops from 61 to 60, which hits the first mark
				// here.
				if(count == 60 | count == 50 | count == 40 | count == 30 | count == 20 | count == 10 | count == 5 | count == 4 | count == 3 | count == 2) {
					String Prefix = cfg.getString("Prefix");
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Das Spiel starte in §9" + count + " Sekunden");
				}
				if(count == 1) {
					String Prefix = cfg.getString("Prefix");
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Das Spiel starte in §9" + count + " Sekunde");
				}
				if(count == 0) {
					// The countdown ends here, so its timer stops before the protection timer starts.
					Bukkit.getScheduler().cancelAllTasks();
					String Prefix = cfg.getString("Prefix");
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "§9Das Spiel startet jetzt");
					
					// done numbers the spawn points: the first player goes to location game1, the
					// second to game2, and so on.
					int done = 0;
					
					// The state switches before the loop runs, so anything that reads GameState
					// while players are placed already sees INGAME.
					GameManager.setGamestate(GameState.INGAME);
					for(Player all : Bukkit.getOnlinePlayers()) {
						all.playSound(all.getLocation(), Sound.ANVIL_BREAK, 1.0F, 1.0F);
						
						done++;
						LocManager.teleportLoc("game" + done, all);
						
						SkyWars.Spieler.add(all);
						BoardManager.setGameSB(all);
						// Adds one played game to the stats of each player placed here.
						Stats.addGames(all.getUniqueId().toString(), 1);
						
						// The active kit ID from the kits table picks the item set, and an ID
						// outside 1 to 12 gives no items. Each check queries the database again.
						if(Kits.getAktivKitID(all.getUniqueId().toString()) == 1) {
							ItemManager.setStarterItems(all);
						}
						if(Kits.getAktivKitID(all.getUniqueId().toString()) == 2) {
							ItemManager.setAssassineItems(all);
						}
						if(Kits.getAktivKitID(all.getUniqueId().toString()) == 3) {
							ItemManager.setTankItems(all);
						}
						if(Kits.getAktivKitID(all.getUniqueId().toString()) == 4) {
							ItemManager.setMaurerItems(all);
						}
						if(Kits.getAktivKitID(all.getUniqueId().toString()) == 5) {
							ItemManager.setCrafterItems(all);
						}
						if(Kits.getAktivKitID(all.getUniqueId().toString()) == 6) {
							ItemManager.setGeistItems(all);
						}
						if(Kits.getAktivKitID(all.getUniqueId().toString()) == 7) {
							ItemManager.setNotarztItems(all);
						}
						if(Kits.getAktivKitID(all.getUniqueId().toString()) == 8) {
							ItemManager.setZaubererItems(all);
						}
						if(Kits.getAktivKitID(all.getUniqueId().toString()) == 9) {
							ItemManager.setEndermanItems(all);
						}
						if(Kits.getAktivKitID(all.getUniqueId().toString()) == 10) {
							ItemManager.setAnglerItems(all);
						}
						if(Kits.getAktivKitID(all.getUniqueId().toString()) == 11) {
							ItemManager.setMLGItems(all);
						}
						if(Kits.getAktivKitID(all.getUniqueId().toString()) == 12) {
							ItemManager.setBergarbeiterItems(all);
						}
						
						// At most eight players are placed, equipped, counted and added to
						// Spieler. Others still online skip all of that, though the loop below
						// gives them the game board.
						if(done == 8) {
							break;
						}
					}
					// Each board above was drawn while the list was filling, so all are drawn again with
					// every player counted.
					for(Player all : Bukkit.getOnlinePlayers()) {
						BoardManager.setGameSB(all);
					}
					// The Schutzzeit config flag decides whether the 30-second protection timer
					// runs; if it is off, protection ends at once.
					if(cfg.getBoolean("Schutzzeit") == true) {
						startSchutzzeit();
					} else {
						schutzzeit = false;
					}
					return;
				}
				
			}
		}, 0, 20);
	}
	
	public static void startRestart() {
		Bukkit.getScheduler().runTaskTimer(SkyWars.skywars, new Runnable() {
			
			// Starts at 16, so the first tick gives 15. That tick moves everyone to the lobby
			// location and makes the first announcement.
			int restart = 15 + 1;
			
			@Override
			public void run() {
				restart--;
				
				if(restart == 15) {
					for(Player all : Bukkit.getOnlinePlayers()) {
						LocManager.teleportLoc("lobby", all);
					}
				}
				if(restart == 15 | restart == 10 | restart == 5 | restart == 4 | restart == 3 | restart == 2) {
					String Prefix = cfg.getString("Prefix");
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Der Server wird in §c" + restart + " Sekunden §7neugestartet");
				}
				if(restart == 1) {
					String Prefix = cfg.getString("Prefix");
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Der Server wird in §c" + restart + " Sekunde §7neugestartet");
				}
				if(restart == 0) {
					String Prefix = cfg.getString("Prefix");
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Der Server wird in §4JETZT §7neugestartet");
					
					// At zero the server shuts down, which also ends this task.
					Bukkit.shutdown();
				}
			}
		}, 0, 20);
	}
	
}
