// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit.enchantments;

public enum Enchantment {
	PROTECTION_ENVIRONMENTAL, DAMAGE_ALL, DURABILITY;
}
