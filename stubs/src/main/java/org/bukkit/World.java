// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

/**
 * A world holds its blocks by position; every position not set is air.
 */
public class World {
	private final String name;
	private final Map<Location, Material> blocks = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Material getType(Location at) {
		return blocks.getOrDefault(at, Material.AIR);
	}

	public void setType(Location at, Material type) {
		blocks.put(at, type);
	}
}
