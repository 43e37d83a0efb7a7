// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit;

/**
 * The two colours the plug-in names; codes are translated by the real bungeecord-chat ChatColor.
 */
public enum ChatColor {
	GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
