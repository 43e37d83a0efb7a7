package de.zenmedex.skywars.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

/**
 * One connection to the MySQL database, through the driver the server ships. The statements are
 * run as the callers wrote them.
 */
public class MySQLConnect {
	
	public static String HOST = "";
	public static String DATABASE = "";
	public static String USER = "";
	public static String PASSWORD = "";
	
	private Connection con;
	
	public MySQLConnect(String host, String database, String user, String password) {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":3306/" + database, user, password);
			Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "[SkyWars] Die Verbindung zur MySQL Datenbank wurde hergestellt");
		} catch (SQLException e) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[SkyWars] Die Verbindung zur MySQL Datenbank ist fehlgeschlagen: " + e.getMessage());
		}
	}
	
	public void update(String qry) {
		try {
			con.createStatement().executeUpdate(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null when the query fails.
	 */
	public ResultSet query(String qry) {
		try {
			return con.createStatement().executeQuery(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
