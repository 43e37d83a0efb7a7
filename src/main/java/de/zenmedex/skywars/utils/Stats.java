/*
 * Reads and changes per-player SkyWars counters (kills, deaths, games, wins, coins) in the MySQL
 * table stats, keyed by UUID, through the shared SkyWars.mysql connection. Each counter has set,
 * get, add and remove methods. Each of these checks playerExists first; for an unknown UUID it
 * inserts a zeroed row with createPlayer and retries, so callers never create rows themselves. add
 * and remove read the current value with get and write the sum or difference with set.
 * getGlobalRank orders all rows by kills to find a player's position.
 */
package de.zenmedex.skywars.utils;

import de.zenmedex.skywars.main.SkyWars;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Stats {

	/**
	 * False when there is no row or when the UUID column is null. A failed read throws, so no
	 * caller takes it for a missing row.
	 */
	public static boolean playerExists(String UUID) {
		try {
			ResultSet rs = SkyWars.mysql
					.query("SELECT * FROM stats WHERE UUID='" + UUID + "'");
			if (rs.next()) {
				if (rs.getString("UUID") != null) {
					return true;
				}
				return false;
			}
			return false;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
	
	public static void createPlayer(String UUID) {
		// The existence check means repeated calls add at most one row from here, and all five
		// counters start at 0.
		if (!playerExists(UUID)) {
			SkyWars.mysql
					.update("INSERT INTO stats(UUID, KILLS, DEATHS, GAMES, WINS, COINS) VALUES ('"
							+ UUID + "', '0', '0', '0', '0', '0')");
		}
	}
	
	public static void setKills(String UUID, int Kills) {
		if (playerExists(UUID)) {
			// The new value is sent as a quoted literal, as in the other set methods.
			SkyWars.mysql.update("UPDATE stats SET KILLS='" + Kills
					+ "'" + " WHERE " + "UUID='" + UUID + "'");
		} else {
			// After the insert playerExists is true, so the retry takes the UPDATE branch.
			createPlayer(UUID);
			setKills(UUID, Kills);
		}
	}
	
	/**
	 * Returns 0 when the query finds no row. A failed read throws, so addKills writes nothing
	 * then. A player created here also reads 0, which matches the inserted value.
	 */
	public static Integer getKills(String UUID) {
		if (playerExists(UUID)) {
			try {
				ResultSet rs = SkyWars.mysql
						.query("SELECT * FROM stats WHERE UUID='" + UUID + "'");

				if (rs.next()) {
					return rs.getInt("KILLS");
				}
			} catch (SQLException e) {
				throw new IllegalStateException(e);
			}
		} else {
			createPlayer(UUID);
			getKills(UUID);
		}

		return 0;
	}

	public static void addKills(String UUID, int Kills) {
		if (playerExists(UUID)) {
			// Example: with 5 stored kills, addKills(u, 3) reads 5 and writes 8, and the read and
			// the write are separate statements.
			setKills(UUID, getKills(UUID) + Kills);
		} else {
			createPlayer(UUID);
			addKills(UUID, Kills);
		}
	}

	public static void removeKills(String UUID, int Kills) {
		if (playerExists(UUID)) {
			// No lower bound is kept: 2 stored minus 5 writes -3.
			setKills(UUID, getKills(UUID) - Kills);
		} else {
			createPlayer(UUID);
			removeKills(UUID, Kills);
		}
	}
	
	public static void setDeaths(String UUID, int Deaths) {
		if (playerExists(UUID)) {
			SkyWars.mysql.update("UPDATE stats SET DEATHS='" + Deaths
					+ "'" + " WHERE " + "UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			setDeaths(UUID, Deaths);
		}
	}
	
	public static Integer getDeaths(String UUID) {
		if (playerExists(UUID)) {
			try {
				ResultSet rs = SkyWars.mysql
						.query("SELECT * FROM stats WHERE UUID='" + UUID + "'");

				if (rs.next()) {
					return rs.getInt("DEATHS");
				}
			} catch (SQLException e) {
				throw new IllegalStateException(e);
			}
		} else {
			// The retry's value is dropped, so this branch falls through to return 0, the value
			// just inserted.
			createPlayer(UUID);
			getDeaths(UUID);
		}

		return 0;
	}

	public static void addDeaths(String UUID, int Deaths) {
		if (playerExists(UUID)) {
			setDeaths(UUID, getDeaths(UUID) + Deaths);
		} else {
			createPlayer(UUID);
			addDeaths(UUID, Deaths);
		}
	}

	public static void removeDeaths(String UUID, int Deaths) {
		if (playerExists(UUID)) {
			setDeaths(UUID, getDeaths(UUID) - Deaths);
		} else {
			createPlayer(UUID);
			removeDeaths(UUID, Deaths);
		}
	}

	public static void setGames(String UUID, int Games) {
		if (playerExists(UUID)) {
			SkyWars.mysql.update("UPDATE stats SET GAMES='" + Games
					+ "'" + " WHERE " + "UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			setGames(UUID, Games);
		}
	}
	
	public static Integer getGames(String UUID) {
		if (playerExists(UUID)) {
			try {
				ResultSet rs = SkyWars.mysql
						.query("SELECT * FROM stats WHERE UUID='" + UUID + "'");

				if (rs.next()) {
					return rs.getInt("GAMES");
				}
			} catch (SQLException e) {
				throw new IllegalStateException(e);
			}
		} else {
			createPlayer(UUID);
			getGames(UUID);
		}

		return 0;
	}

	public static void addGames(String UUID, int Games) {
		if (playerExists(UUID)) {
			setGames(UUID, getGames(UUID) + Games);
		} else {
			createPlayer(UUID);
			addGames(UUID, Games);
		}
	}

	public static void removeGames(String UUID, int Games) {
		if (playerExists(UUID)) {
			setGames(UUID, getGames(UUID) - Games);
		} else {
			createPlayer(UUID);
			removeGames(UUID, Games);
		}
	}
	
	public static void setWins(String UUID, int Wins) {
		if (playerExists(UUID)) {
			SkyWars.mysql.update("UPDATE stats SET WINS='" + Wins
					+ "'" + " WHERE " + "UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			setWins(UUID, Wins);
		}
	}
	
	public static Integer getWins(String UUID) {
		if (playerExists(UUID)) {
			try {
				ResultSet rs = SkyWars.mysql
						.query("SELECT * FROM stats WHERE UUID='" + UUID + "'");

				if (rs.next()) {
					return rs.getInt("WINS");
				}
			} catch (SQLException e) {
				throw new IllegalStateException(e);
			}
		} else {
			createPlayer(UUID);
			getWins(UUID);
		}

		return 0;
	}

	public static void addWins(String UUID, int Wins) {
		if (playerExists(UUID)) {
			setWins(UUID, getWins(UUID) + Wins);
		} else {
			createPlayer(UUID);
			addWins(UUID, Wins);
		}
	}

	public static void removeWins(String UUID, int Wins) {
		if (playerExists(UUID)) {
			setWins(UUID, getWins(UUID) - Wins);
		} else {
			createPlayer(UUID);
			removeWins(UUID, Wins);
		}
	}
	
	public static void setCoins(String UUID, int Coins) {
		if (playerExists(UUID)) {
			SkyWars.mysql.update("UPDATE stats SET COINS='" + Coins
					+ "'" + " WHERE " + "UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			setCoins(UUID, Coins);
		}
	}
	
	public static Integer getCoins(String UUID) {
		if (playerExists(UUID)) {
			try {
				ResultSet rs = SkyWars.mysql
						.query("SELECT * FROM stats WHERE UUID='" + UUID + "'");

				if (rs.next()) {
					return rs.getInt("COINS");
				}
			} catch (SQLException e) {
				throw new IllegalStateException(e);
			}
		} else {
			createPlayer(UUID);
			getCoins(UUID);
		}

		return 0;
	}

	public static void addCoins(String UUID, int Coins) {
		if (playerExists(UUID)) {
			setCoins(UUID, getCoins(UUID) + Coins);
		} else {
			createPlayer(UUID);
			addCoins(UUID, Coins);
		}
	}

	public static void removeCoins(String UUID, int Coins) {
		if (playerExists(UUID)) {
			// Coins follow the same rule, so a balance goes below zero when more is removed than
			// stored.
			setCoins(UUID, getCoins(UUID) - Coins);
		} else {
			createPlayer(UUID);
			removeCoins(UUID, Coins);
		}
	}
	
	public static Integer getGlobalRank(String UUID) {
		// fertig becomes true once the UUID is found and ends the loop, leaving n at that row's
		// 1-based position.
		boolean fertig = false;
		int n = 0;
		try {
			ResultSet rs = SkyWars.mysql
					.query("SELECT UUID FROM stats ORDER BY KILLS DESC;");
			while (rs.next() && !fertig) {
				n++;
				// The comparison ignores case. Example: kills A 10, B 7, C 4 gives B rank 2, and a
				// UUID not in the table leaves n at the row count, 3 here.
				if (rs.getString(1).equalsIgnoreCase(UUID)) {
					fertig = true;
				}
			}
			rs.close();
		} catch (Exception e) {
		}
		return n;
	}
}
