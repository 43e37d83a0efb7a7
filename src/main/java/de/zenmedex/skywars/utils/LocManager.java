/*
 * Saves a player's current position under a chosen name in plugins/SkyWars/loc.yml and teleports
 * players back to it. setLoc writes six keys under the name (X, Y, Z, Yaw, Pitch, World), and
 * teleportLoc reads the same keys, so the two must keep one layout. The file is reloaded on every
 * call, so a teleport sees the latest save.
 */
package de.zenmedex.skywars.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class LocManager {

	public static void setLoc(String Name, Player p) {
		File file = new File("plugins//SkyWars//loc.yml");
		// Loading before setting keeps the other names already in the file when save rewrites it.
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		Location loc = p.getLocation();
		double x = loc.getX();
		double y = loc.getY();
		double z = loc.getZ();
		double yaw = loc.getYaw();
		double pitch = loc.getPitch();
		String world = loc.getWorld().getName();
		
		cfg.set(Name + ".X", x);
		cfg.set(Name + ".Y", y);
		cfg.set(Name + ".Z", z);
		cfg.set(Name + ".Yaw", yaw);
		cfg.set(Name + ".Pitch", pitch);
		cfg.set(Name + ".World", world);
		
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void teleportLoc(String Name, Player p) {
		File file = new File("plugins//SkyWars//loc.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		Location loc = p.getLocation();
		double x = cfg.getDouble(Name + ".X");
		double y = cfg.getDouble(Name + ".Y");
		double z = cfg.getDouble(Name + ".Z");
		double yaw = cfg.getDouble(Name + ".Yaw");
		double pitch = cfg.getDouble(Name + ".Pitch");
		String world = cfg.getString(Name + ".World");

		World welt = Bukkit.getWorld(world);
		loc.setX(x);
		loc.setY(y);
		loc.setZ(z);
		// Yaw and pitch are read back as doubles and narrowed to float.
		loc.setYaw((float)yaw);
		loc.setPitch((float)pitch);
		loc.setWorld(welt);
		
		p.teleport(loc);
	}
}
