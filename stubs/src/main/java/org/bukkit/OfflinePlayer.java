// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit;

import java.util.UUID;

/**
 * A player by UUID; the name is null for one this server has not seen.
 */
public class OfflinePlayer {
	private final UUID uuid;
	private final String name;

	public OfflinePlayer(UUID uuid, String name) {
		this.uuid = uuid;
		this.name = name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public String getName() {
		return name;
	}
}
