// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
