// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;

/**
 * The main class of a plug-in, named in its plugin.yml.
 */
public abstract class JavaPlugin {
	public void onEnable() {
	}

	public void onDisable() {
	}

	/** The command of that name from plugin.yml, or null. */
	public Command getCommand(String name) {
		return Bukkit.getPluginManager().getCommand(name);
	}
}
