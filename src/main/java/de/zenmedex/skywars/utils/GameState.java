/*
 * Names the game phases that GameManager stores and CountdownManager switches between.
 */
package de.zenmedex.skywars.utils;

public enum GameState {

	LOBBY, INGAME, RESTART;
	
}
