/*
 * Bootstraps the SkyWars plugin when the server enables it. It writes default settings into
 * config.yml, then puts the game into the lobby state and starts the pre-countdown. It then
 * registers listeners and command executors, reads database settings from mysql.yml to open the
 * connection and create the two tables, and finally fetches a web page to decide whether a newer
 * release exists. The static fields hold the plugin instance, the shared database handle, the
 * shared messages, the player list and the update flag, all of which other classes read.
 */
package de.zenmedex.skywars.main;

import de.zenmedex.skywars.commands.BuildCommand;
import de.zenmedex.skywars.commands.CoinsCommand;
import de.zenmedex.skywars.commands.InfoCommand;
import de.zenmedex.skywars.commands.SetupCommand;
import de.zenmedex.skywars.commands.StartCommand;
import de.zenmedex.skywars.commands.StatsCommand;
import de.zenmedex.skywars.listener.CancelListener;
import de.zenmedex.skywars.listener.ChestListener;
import de.zenmedex.skywars.listener.InteractListener;
import de.zenmedex.skywars.listener.JoinListener;
import de.zenmedex.skywars.listener.KillListener;
import de.zenmedex.skywars.listener.LoginListener;
import de.zenmedex.skywars.listener.ServerListener;
import de.zenmedex.skywars.utils.CountdownManager;
import de.zenmedex.skywars.utils.GameManager;
import de.zenmedex.skywars.utils.GameState;
import de.zenmedex.skywars.utils.MySQLConnect;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class SkyWars extends JavaPlugin {
	
	/**
	 * Assigned at the very start of onEnable and null before that.
	 */
	public static SkyWars skywars;
	/**
	 * Stays null until connectMySQL runs, which happens after listeners and commands are already
	 * registered, so any use before then sees null.
	 */
	public static MySQLConnect mysql = null;
	
	public static String KeineRechte = "§9SkyWars §8| §4Du hast nicht die angeforderte Berechtigung";
	
	public static String WenigCoins = "§cDeine Coins reichen nicht aus";
	
	/**
	 * Shared player list; BoardManager shows its size as the player count on the game scoreboard.
	 */
	public static ArrayList<Player> Spieler = new ArrayList<Player>();
	
	/**
	 * Set to true by checkUpdates when the fetched text lacks the expected marker. A failed fetch
	 * yields text without the marker, so it also sets the flag.
	 */
	public static boolean UpdateVerfügbar = false;
	
	@Override
	public void onEnable() {
		skywars = this;
		// First, so the classes below read a config.yml that holds the defaults.
		createConfig();
		// The game state and countdown are set up before listeners and commands are registered,
		// and the database connection is opened only after both.
		startCountdown();
		PluginContent();
		connectMySQL();
		// Runs last and blocks onEnable until the page is read or the read fails.
		checkUpdates();
	}
	
	@SuppressWarnings("deprecation")
	private void createConfig() {
		// Relative paths resolve against the server's working directory, not against the plugin's
		// data folder object.
		File file = new File("plugins//SkyWars//config.yml");
		File ordner = new File("plugins//SkyWars");
		if(!ordner.exists()) {
			ordner.mkdirs();
		}if(!file.exists()) {
			try { 
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// With copyDefaults on, the save below writes each default only for keys the file lacks,
		// so values a server owner changed stay as they are.
		cfg.options().copyDefaults(true);
		
		cfg.addDefault("Prefix", "&9SkyWars &8| &7");
		cfg.addDefault("Schutzzeit", true);
		cfg.addDefault("Scoreboard.Title", "&9&lSKYWARS");
		cfg.addDefault("KickMessage", "&9SkyWars &8| &7Du musstest für einen &6&lPREMIUM SPIELER &7Platz machen");
		cfg.addDefault("BuyPremiumMessage", "&9SkyWars &8| &7Um volle Server betreten zu können musst du dir &6&lPREMIUM &7kaufen");
		cfg.addDefault("VollPremium", "&9SkyWars &8| &cEs konnte kein Spieler für dich gekickt werden");
		
		// Kit prices in coins, one key per kit, named like the kit columns of the kits table.
		cfg.addDefault("Kit.Preis.Assassine", 7500);
		cfg.addDefault("Kit.Preis.Tank", 7500);
		cfg.addDefault("Kit.Preis.Maurer", 1500);
		cfg.addDefault("Kit.Preis.Crafter", 1500);
		cfg.addDefault("Kit.Preis.Geist", 4000);
		cfg.addDefault("Kit.Preis.Notarzt", 3000);
		cfg.addDefault("Kit.Preis.Zauberer", 3500);
		cfg.addDefault("Kit.Preis.Enderman", 5000);
		cfg.addDefault("Kit.Preis.Angler", 2750);
		cfg.addDefault("Kit.Preis.MLG", 3500);
		cfg.addDefault("Kit.Preis.Bergarbeiter", 3250);
	
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void checkUpdates() {
		// The page counts as current only if its text contains the marker anywhere. Otherwise the
		// console warns and the update flag is set.
		String check = ReadURL("http://update.pluginhost.example/skywars.html");
		if(check.contains("1.4")) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "[SkyWars] Du benutzt die aktuellste Version des Plugins");			
		}else{
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[SkyWars] Ein Update wurde gefunden bitte lade dir die neuste Version runter");
			UpdateVerfügbar = true;
		}
	}
	
	
	
	/**
	 * Reads the page line by line and joins the lines, each preceded by a space, so lines "a" and
	 * "b" give " a b". On a bad address or a read error it prints the exception to standard output
	 * and returns the text gathered so far instead of throwing.
	 */
	private static String ReadURL(String address) {
	    String re = "";
	    try {
	        URL url = new URL(address);
	        Reader is = new InputStreamReader(url.openStream());
	        BufferedReader in = new BufferedReader(is);

	        String s;
	        while ((s = in.readLine()) != null) {
	            re = re + " " + s;
	        }
	        in.close();
	        return re;
	    } catch (MalformedURLException e) {
	        System.out.println("MalformedURLException: " + e);
	        return re;
	    } catch (IOException ioe) {
	        System.out.println("IOException: " + ioe);
	        return re;
	    }
	}	

	private void connectMySQL() {
		File file = new File("plugins//SkyWars//mysql.yml");
		File ordner = new File("plugins//SkyWars");
		if(!ordner.exists()) {
			ordner.mkdirs();
		}if(!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// The header is written above the keys when the file is saved.
		cfg.options().header("Ohne eine MySQL Datenbank funktioniert das Plugin nicht!");
		cfg.addDefault("host", "localhost");
		cfg.addDefault("database", "stats");
		cfg.addDefault("user", "skywars");
		cfg.addDefault("password", "password");	
	
		// These are read before copyDefaults is set, yet a missing key still yields its added
		// default, because Bukkit's getString falls back to the defaults.
		MySQLConnect.HOST = cfg.getString("host");
		MySQLConnect.DATABASE = cfg.getString("database");
		MySQLConnect.USER = cfg.getString("user");
		MySQLConnect.PASSWORD = cfg.getString("password");
		// Enabled only now, so the save below fills in keys that were missing from mysql.yml.
		cfg.options().copyDefaults(true);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mysql = new MySQLConnect(MySQLConnect.HOST, MySQLConnect.DATABASE, MySQLConnect.USER, MySQLConnect.PASSWORD);
		// Both tables hold one column for the player's UUID string, and IF NOT EXISTS keeps
		// existing rows across restarts.
		mysql.update("CREATE TABLE IF NOT EXISTS stats(UUID varchar(64), KILLS int, DEATHS int, GAMES int, WINS int, COINS int);");
		mysql.update("CREATE TABLE IF NOT EXISTS kits(UUID varchar(64), AKTUELL int, ASSASSINE int, TANK int, MAURER int, CRAFTER int, GEIST int, NOTARZT int, ZAUBERER int, ENDERMAN int, ANGLER int, MLG int, BERGARBEITER int);");
	}

	private void PluginContent() {
		Bukkit.getPluginManager().registerEvents(new JoinListener(), this);
		Bukkit.getPluginManager().registerEvents(new CancelListener(), this);
		Bukkit.getPluginManager().registerEvents(new InteractListener(), this);
		Bukkit.getPluginManager().registerEvents(new KillListener(), this);
		Bukkit.getPluginManager().registerEvents(new SetupCommand(), this);
		Bukkit.getPluginManager().registerEvents(new ChestListener(), this);
		Bukkit.getPluginManager().registerEvents(new LoginListener(), this);
		Bukkit.getPluginManager().registerEvents(new ServerListener(), this);
		
		getCommand("build").setExecutor(new BuildCommand());
		getCommand("setup").setExecutor(new SetupCommand());
		getCommand("start").setExecutor(new StartCommand());
		getCommand("skywars").setExecutor(new InfoCommand());
		getCommand("coins").setExecutor(new CoinsCommand());
		getCommand("stats").setExecutor(new StatsCommand());
		
		
	}
	
	public static SkyWars getInstance() {
		return skywars;
	}

	/**
	 * LOBBY is set before the pre-countdown starts, so the countdown begins from the lobby state.
	 */
	private void startCountdown() {
		GameManager.setGamestate(GameState.LOBBY);
		CountdownManager.startPreCountdown();
	}

}
