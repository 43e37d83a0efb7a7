/*
 * Counts kills per Player in a static in-memory map. createPlayer registers a zero count once,
 * addKill increments only registered players, and getKills reads the count back.
 */
package de.zenmedex.skywars.utils;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class KillCache {
	
	static HashMap<Player, Integer> KillCacheMemory = new HashMap<Player, Integer>();

	public static void createPlayer(Player p) {
		if (!KillCacheMemory.containsKey(p)) {
			KillCacheMemory.put(p, 0);
		}
	}
	
	public static void addKill(Player p) {
		if(KillCacheMemory.containsKey(p)) {
			KillCacheMemory.put(p, KillCacheMemory.get(p) + 1);
		}
	}
	
	public static int getKills(Player p) {
		return KillCacheMemory.get(p);
	}
	
}
