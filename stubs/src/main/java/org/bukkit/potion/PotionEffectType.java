// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit.potion;

public enum PotionEffectType {
	FIRE_RESISTANCE, INVISIBILITY;
}
