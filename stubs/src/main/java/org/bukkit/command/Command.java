// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit.command;

/**
 * A command declared in a plug-in's plugin.yml; the server hands it to its executor.
 */
public class Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}
