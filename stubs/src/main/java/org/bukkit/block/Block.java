// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final Location location;

	public Block(World world, int x, int y, int z) {
		location = new Location(world, x, y, z);
	}

	public Location getLocation() {
		return location.clone();
	}

	public Material getType() {
		return location.getWorld().getType(location);
	}

	public void setType(Material type) {
		location.getWorld().setType(location, type);
	}
}
