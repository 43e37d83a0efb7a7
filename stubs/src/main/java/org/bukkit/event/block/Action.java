// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK;
}
