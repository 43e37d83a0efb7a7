// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit;

public enum Effect {
	FLAME;
}
