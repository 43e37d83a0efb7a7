// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * The static door to the running server.
 */
public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	static void setServer(Server running) {
		server = running;
	}

	public static Server getServer() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(server.getOnlinePlayers());
	}

	public static int getMaxPlayers() {
		return server.getMaxPlayers();
	}

	public static OfflinePlayer getOfflinePlayer(UUID id) {
		return server.getOfflinePlayer(id);
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static ScoreboardManager getScoreboardManager() {
		return new ScoreboardManager();
	}

	public static CommandSender getConsoleSender() {
		return message -> Server.print("console", message);
	}

	/**
	 * Only online players get the message; Bukkit also sends it to the console and returns the
	 * number of receivers.
	 */
	public static void broadcastMessage(String message) {
		for (Player player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
	}

	/**
	 * The owner is ignored here, while Bukkit makes it the holder of the inventory.
	 */
	public static Inventory createInventory(Player owner, int size, String title) {
		return new Inventory(title, size);
	}

	public static Inventory createInventory(Player owner, InventoryType type) {
		return new Inventory(type.getDefaultTitle(), type.getDefaultSize());
	}

	/** This stand-in loads its plug-ins once, so a reload is only logged. */
	public static void reload() {
		Server.log("A reload was asked for; this stand-in loads its plug-ins once");
	}

	public static void shutdown() {
		server.shutdown();
	}
}
