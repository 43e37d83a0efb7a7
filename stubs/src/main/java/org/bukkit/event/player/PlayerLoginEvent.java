// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {
	public enum Result {
		ALLOWED
	}

	private Result result = Result.ALLOWED;
	private String kickMessage = "";

	public PlayerLoginEvent(Player player) {
		super(player);
	}

	public Result getResult() {
		return result;
	}

	public String getKickMessage() {
		return kickMessage;
	}

	public void allow() {
		result = Result.ALLOWED;
		kickMessage = "";
	}

	/** Any result but ALLOWED, null included, refuses the login. */
	public void disallow(Result result, String message) {
		this.result = result;
		kickMessage = message;
	}
}
