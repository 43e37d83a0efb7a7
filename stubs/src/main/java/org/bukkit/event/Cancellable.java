// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit.event;

/**
 * Marks the events a handler may cancel; Event holds the flag.
 */
public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
