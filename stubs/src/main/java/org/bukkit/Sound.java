// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit;

public enum Sound {
	ANVIL_BREAK, CHEST_OPEN, GLASS, LEVEL_UP, NOTE_PIANO, SPLASH;
}
