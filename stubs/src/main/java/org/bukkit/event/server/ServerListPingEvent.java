// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit.event.server;

import org.bukkit.event.Event;

public class ServerListPingEvent extends Event {
	private final int numPlayers;
	private int maxPlayers;

	public ServerListPingEvent(int numPlayers, int maxPlayers) {
		this.numPlayers = numPlayers;
		this.maxPlayers = maxPlayers;
	}

	public int getNumPlayers() {
		return numPlayers;
	}

	public int getMaxPlayers() {
		return maxPlayers;
	}

	public void setMaxPlayers(int maxPlayers) {
		this.maxPlayers = maxPlayers;
	}
}
