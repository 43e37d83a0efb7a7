/*
 * Keeps each player's kit data in a database table named kits, one row per UUID, through the
 * shared SkyWars.mysql object. AKTUELL holds the active kit ID, and each other column is an unlock
 * flag for one kit, set to 1 once unlocked. Each setter and getter first checks playerExists and
 * creates a missing row with createPlayer. CountdownManager reads getAktivKitID at game start to
 * choose the items each player receives.
 */
package de.zenmedex.skywars.utils;

import de.zenmedex.skywars.main.SkyWars;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Kits {
	
	/**
	 * True only when a row with a non-null UUID exists. An SQLException is thrown on, not taken
	 * for a missing row.
	 */
	public static boolean playerExists(String UUID) {
		try {
			ResultSet rs = SkyWars.mysql.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
			if (rs.next()) {
				if (rs.getString("UUID") != null) {
					return true;
				}
			} else {
				return false;
			}
		} catch (SQLException ex) {
			throw new IllegalStateException(ex);
		}
		return false;
	}
	
	/**
	 * Inserts a default row with active kit 1 and every unlock flag at 0. Kit 1 has no unlock
	 * column of its own.
	 */
	public static void createPlayer(String UUID) {
		 
		// Checking first keeps one row per UUID, so a second call for the same player inserts
		// nothing.
		if(!playerExists(UUID)){
			SkyWars.mysql.update("INSERT INTO kits(UUID, AKTUELL, ASSASSINE, TANK, MAURER, CRAFTER, GEIST, NOTARZT, ZAUBERER, ENDERMAN, ANGLER, MLG, BERGARBEITER) VALUES ('" + UUID + "', '1', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0')");
		} 
    
	}
	
	/**
	 * Stores KitID as given, with no check against the unlock columns. If there is no row, it
	 * creates one, and the retry then finds it and updates.
	 */
	public static void setKit(String UUID, int KitID) {
		
		if (playerExists(UUID)) {
			SkyWars.mysql.update("UPDATE kits SET AKTUELL='" + KitID + "' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			setKit(UUID, KitID);
		}
		
	}
	
	/**
	 * Returns AKTUELL from the player's row, e.g. 3 after setKit(uuid, 3), which CountdownManager
	 * turns into the Tank items.
	 */
	public static Integer getAktivKitID(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = SkyWars.mysql.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					return rs.getInt("AKTUELL");
				}
			} catch (SQLException ex) {
				
			}
		} else {
			createPlayer(UUID);
			getAktivKitID(UUID);
		}
		return 0;
	}
	
	/**
	 * Sets the ASSASSINE flag to 1. Calling it again leaves the flag at 1, so repeated unlocks
	 * change nothing.
	 */
	public static void aktiviereAssassine(String UUID) {
		if (playerExists(UUID)) {
			SkyWars.mysql.update("UPDATE kits SET ASSASSINE='" + 1 + "' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			aktiviereAssassine(UUID);
		}
	}
	
	/**
	 * Reads the ASSASSINE flag: 1 means unlocked, and 0 means locked or no row read. This is kit
	 * ID 2 in the item mapping.
	 */
	public static Integer getAssassineStatus(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = SkyWars.mysql.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					return rs.getInt("ASSASSINE");
				}
			} catch (SQLException ex) {
				
			}
		} else {
			createPlayer(UUID);
			getAssassineStatus(UUID);
		}
		return 0;
	}
	
	
	
	/**
	 * Unlocks TANK the same way; kit ID 3 gives setTankItems at game start.
	 */
	public static void aktiviereTank(String UUID) {
		if (playerExists(UUID)) {
			SkyWars.mysql.update("UPDATE kits SET TANK='" + 1 + "' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			aktiviereTank(UUID);
		}
	}
	
	/**
	 * When the player has no row, one is created and 0 is returned, which matches the default flag
	 * inserted.
	 */
	public static Integer getTankStatus(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = SkyWars.mysql.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					return rs.getInt("TANK");
				}
			} catch (SQLException ex) {
				
			}
		} else {
			createPlayer(UUID);
			getTankStatus(UUID);
		}
		return 0;
	}
	
	
	
	/**
	 * MAURER is kit ID 4 in CountdownManager's mapping; this sets its flag to 1.
	 */
	public static void aktiviereMaurer(String UUID) {
		if (playerExists(UUID)) {
			SkyWars.mysql.update("UPDATE kits SET MAURER='" + 1 + "' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			aktiviereMaurer(UUID);
		}
	}
	
	/**
	 * The flag is read from the first matching row only, so with a single row per UUID there is
	 * only one value to read.
	 */
	public static Integer getMaurerStatus(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = SkyWars.mysql.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					return rs.getInt("MAURER");
				}
			} catch (SQLException ex) {
				
			}
		} else {
			createPlayer(UUID);
			getMaurerStatus(UUID);
		}
		return 0;
	}
	
	
	
	/**
	 * Unlocks CRAFTER, kit ID 5, by writing 1 into its column.
	 */
	public static void aktiviereCrafter(String UUID) {
		if (playerExists(UUID)) {
			SkyWars.mysql.update("UPDATE kits SET CRAFTER='" + 1 + "' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			aktiviereCrafter(UUID);
		}
	}
	
	/**
	 * Returns the CRAFTER flag, or 0 when no row is read.
	 */
	public static Integer getCrafterStatus(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = SkyWars.mysql.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					return rs.getInt("CRAFTER");
				}
			} catch (SQLException ex) {
				
			}
		} else {
			createPlayer(UUID);
			getCrafterStatus(UUID);
		}
		return 0;
	}
	
	
	
	/**
	 * GEIST belongs to kit ID 6; creating a missing row first lets the update find its target.
	 */
	public static void aktiviereGeist(String UUID) {
		if (playerExists(UUID)) {
			SkyWars.mysql.update("UPDATE kits SET GEIST='" + 1 + "' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			aktiviereGeist(UUID);
		}
	}
	
	/**
	 * Reads the GEIST flag with the same lookup the other status getters use.
	 */
	public static Integer getGeistStatus(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = SkyWars.mysql.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					return rs.getInt("GEIST");
				}
			} catch (SQLException ex) {
				
			}
		} else {
			createPlayer(UUID);
			getGeistStatus(UUID);
		}
		return 0;
	}
	
	
	
	/**
	 * Unlocks NOTARZT, kit ID 7.
	 */
	public static void aktiviereNotarzt(String UUID) {
		if (playerExists(UUID)) {
			SkyWars.mysql.update("UPDATE kits SET NOTARZT='" + 1 + "' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			aktiviereNotarzt(UUID);
		}
	}
	
	/**
	 * Returns 1 once aktiviereNotarzt has run for this UUID, otherwise 0.
	 */
	public static Integer getNotarztStatus(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = SkyWars.mysql.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					return rs.getInt("NOTARZT");
				}
			} catch (SQLException ex) {
				
			}
		} else {
			createPlayer(UUID);
			getNotarztStatus(UUID);
		}
		return 0;
	}
	
	
	
	/**
	 * Unlocks ZAUBERER, kit ID 8.
	 */
	public static void aktiviereZauberer(String UUID) {
		if (playerExists(UUID)) {
			SkyWars.mysql.update("UPDATE kits SET ZAUBERER='" + 1 + "' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			aktiviereZauberer(UUID);
		}
	}
	
	/**
	 * Returns the ZAUBERER flag, 0 until it is unlocked.
	 */
	public static Integer getZaubererStatus(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = SkyWars.mysql.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					return rs.getInt("ZAUBERER");
				}
			} catch (SQLException ex) {
				
			}
		} else {
			createPlayer(UUID);
			getZaubererStatus(UUID);
		}
		return 0;
	}
	
	
	
	/**
	 * Unlocks ENDERMAN, kit ID 9.
	 */
	public static void aktiviereEnderman(String UUID) {
		if (playerExists(UUID)) {
			SkyWars.mysql.update("UPDATE kits SET ENDERMAN='" + 1 + "' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			aktiviereEnderman(UUID);
		}
	}
	
	/**
	 * Returns the ENDERMAN flag, 0 until it is unlocked.
	 */
	public static Integer getEndermanStatus(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = SkyWars.mysql.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					return rs.getInt("ENDERMAN");
				}
			} catch (SQLException ex) {
				
			}
		} else {
			createPlayer(UUID);
			getEndermanStatus(UUID);
		}
		return 0;
	}
	
	
	
	/**
	 * Unlocks ANGLER, kit ID 10.
	 */
	public static void aktiviereAngler(String UUID) {
		if (playerExists(UUID)) {
			SkyWars.mysql.update("UPDATE kits SET ANGLER='" + 1 + "' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			aktiviereAngler(UUID);
		}
	}
	
	/**
	 * Returns the ANGLER flag, 0 until it is unlocked.
	 */
	public static Integer getAnglerStatus(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = SkyWars.mysql.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					return rs.getInt("ANGLER");
				}
			} catch (SQLException ex) {
				
			}
		} else {
			createPlayer(UUID);
			getAnglerStatus(UUID);
		}
		return 0;
	}
	
	
	
	/**
	 * Unlocks MLG, kit ID 11.
	 */
	public static void aktiviereMLG(String UUID) {
		if (playerExists(UUID)) {
			SkyWars.mysql.update("UPDATE kits SET MLG='" + 1 + "' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			aktiviereMLG(UUID);
		}
	}
	
	/**
	 * Returns the MLG flag, 0 until it is unlocked.
	 */
	public static Integer getMLGStatus(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = SkyWars.mysql.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					return rs.getInt("MLG");
				}
			} catch (SQLException ex) {
				
			}
		} else {
			createPlayer(UUID);
			getMLGStatus(UUID);
		}
		return 0;
	}
	
	
	
	/**
	 * Unlocks BERGARBEITER, kit ID 12 and the highest ID that CountdownManager maps to items.
	 */
	public static void aktiviereBergarbeiter(String UUID) {
		if (playerExists(UUID)) {
			SkyWars.mysql.update("UPDATE kits SET BERGARBEITER='" + 1 + "' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			aktiviereBergarbeiter(UUID);
		}
	}
	
	/**
	 * Returns the BERGARBEITER flag, 0 until it is unlocked.
	 */
	public static Integer getBergarbeiterStatus(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = SkyWars.mysql.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					return rs.getInt("BERGARBEITER");
				}
			} catch (SQLException ex) {
				
			}
		} else {
			createPlayer(UUID);
			getBergarbeiterStatus(UUID);
		}
		return 0;
	}
	
}
