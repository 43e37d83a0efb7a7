/*
 * Makes server list pings report a maximum of 8 players, while LoginListener still checks the
 * server's own configured limit.
 */
package de.zenmedex.skywars.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerListener implements Listener{

	@EventHandler
	public void onPing(ServerListPingEvent e) {
		e.setMaxPlayers(8);
	}
	
}
