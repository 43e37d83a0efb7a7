/*
 * Holds the current game phase in one static field, which stays null until first set.
 */
package de.zenmedex.skywars.utils;

public class GameManager {

	private static GameState gamestate;
	
	public static GameState getGamestate() {
		return gamestate;
	}
	
	public static void setGamestate(GameState gamestate) {
		GameManager.gamestate = gamestate;
	}
	
}
