// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit.scoreboard;

public enum DisplaySlot {
	SIDEBAR;
}
