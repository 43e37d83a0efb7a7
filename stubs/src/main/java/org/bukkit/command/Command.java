// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit.command;

/**
 * A command declared in a plug-in's plugin.yml; the server hands it to its executor.
 */
public class Command {
	private final String name;
	private CommandExecutor executor;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}
