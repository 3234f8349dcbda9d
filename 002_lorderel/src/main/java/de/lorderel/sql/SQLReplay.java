/*
 * Reads and writes per-player replay selections in the ReplayData table (UUID, STATE, REPLAYID)
 * and reads replay metadata from ReplayIndex (REPLAYNAME, TIME, LENGTH, STORAGE) and ReplayHistory
 * (REPLAYS). Most getters put the key inside a quoted literal, walk every matching row, keep the
 * last row's value, and return null or 0 when nothing matches or an SQLException is caught.
 * createReplayData inserts a row only for unknown players, and setReplayData updates only existing
 * rows, so creation must come before updates.
 */
package de.lorderel.sql;

import de.lorderel.util.FileManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SQLReplay {

	/**
	 * Loaded once at class initialization; getReplayServer(String, Player) reads its fallback
	 * placeholder text from here.
	 */
	static FileConfiguration cfg = FileManager.getConfig("", "config.yml");

	/**
	 * True only when the first matching row has a non-null UUID. No row and an SQLException both
	 * give false, so a database error reads as an absent player.
	 */
	public boolean getReplayPlayerExists(String UUID) {
		try (ResultSet rs = MySQL
					.query("SELECT * FROM  `ReplayData` WHERE  `UUID` = '" + UUID + "'")) {
			if (rs.next()) {
				if (rs.getString("UUID") != null) {return true;}return false;
			} else {return false;}
		} catch (SQLException ex) {
			ex.printStackTrace();
			return false;
		}
	}
	
	public void createReplayData(Player p) {
		// The existence check keeps a player at one row; new rows start with STATE 0 and REPLAYID
		// holding the text 'null', not SQL NULL.
		if (getReplayPlayerExists(p.getUniqueId().toString()) == false) {
			MySQL.update("INSERT INTO `ReplayData`(`UUID`, `STATE`, `REPLAYID`) VALUES ('" + p.getPlayer().getUniqueId() + "', '0', 'null');");
		}
	}

	/**
	 * Returns the REPLAYID of the last matching row, or null when none match or the query fails.
	 */
	public String getChosenReplayID(String uuid) {
		String replayid = null;
		ResultSet rs = MySQL.query(
				"SELECT * FROM ReplayData WHERE " + "UUID" + "='" + uuid + "'");
		try {
			while (rs.next()) {
				replayid = rs.getString("REPLAYID");
			}
			rs.close();
			return replayid;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return replayid;

	}
	
	/**
	 * A stored state of 0, no row and a failed query all return 0.
	 */
	public int getReplayState(String uuid) {
		int state = 0;
		ResultSet rs = MySQL.query(
				"SELECT * FROM ReplayData WHERE " + "UUID" + "='" + uuid + "'");
		try {
			while (rs.next()) {
				state = rs.getInt("STATE");
			}
			rs.close();
			return state;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return state;

	}
	
	/**
	 * Looks up REPLAYNAME by replay ID and falls back to the configured placeholder with '&'
	 * colour codes translated.
	 */
	public static String getReplayServer(String ID, Player p) {
		String server = null;
		ResultSet rs = MySQL.query(
				"SELECT * FROM ReplayIndex WHERE " + "REPLAYID" + "='" + ID + "'");
		try {
			while (rs.next()) {
				server = rs.getString("REPLAYNAME");
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (server == null) {
			server = ChatColor
					.translateAlternateColorCodes('&', cfg.getString("ReplayAddon.replayincorrectplaceholder"));
		}
		return server;
	}
	
	/**
	 * Does nothing for players without a ReplayData row.
	 */
	public void setReplayData(Player p, int state, String id) {
		if (getReplayPlayerExists(p.getUniqueId().toString()) == true) {
			MySQL.update("UPDATE ReplayData SET STATE= '" + state + "',"
			+ " REPLAYID= '" + id + "' WHERE UUID= '" + p.getUniqueId() + "'");
		}
	}
	
	/**
	 * The UUID is matched by its string form; any Exception, not only SQLException, is caught and
	 * yields the value read so far.
	 */
	public String getReplayID(UUID uuid) {
		String replays = null;
		try {
			ResultSet rs = MySQL.query(
					"SELECT * FROM ReplayHistory WHERE " + "UUID" + "='" + uuid + "'");
			while (rs.next()) {
				replays = rs.getString("REPLAYS");
			}
			rs.close();
			return replays;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return replays;
	}
	
	/**
	 * TIME of the last matching ReplayIndex row, 0 if none or on failure.
	 */
	public long getReplayTime(String ID, Player p) {
		long time = 0;
		ResultSet rs = MySQL.query("SELECT * FROM ReplayIndex WHERE " + "REPLAYID" + "='" + ID + "'");
		try {
			while (rs.next()) {
				time = rs.getLong("TIME");
			}
			rs.close();
			return time;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return time;
	}
	
	/**
	 * LENGTH of the last matching ReplayIndex row, 0 if none or on failure.
	 */
	public long getReplayLength(String ID, Player p) {
		long length = 0;
		ResultSet rs = MySQL.query("SELECT * FROM ReplayIndex WHERE " + "REPLAYID" + "='" + ID + "'");
		try {
			while (rs.next()) {
				length = rs.getLong("LENGTH");
			}
			rs.close();
			return length;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return length;
	}
	
	/**
	 * Only STATE is reset; REPLAYID keeps its value.
	 */
	public void removeStateFromPlayer(Player p) {
		MySQL.update("UPDATE ReplayData SET STATE = '0' WHERE UUID='" + p.getUniqueId() + "'");
	}
	
	/**
	 * Returns the player's REPLAYID column from ReplayData, the same value getChosenReplayID
	 * reads.
	 */
	public String getReplayServer(String uuid) {
		String server = null;
		ResultSet rs = MySQL.query(
				"SELECT * FROM ReplayData WHERE " + "UUID" + "='" + uuid + "'");
		try {
			while (rs.next()) {
				server = rs.getString("REPLAYID");
			}
			rs.close();
			return server;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return server;

	}
	
	public static String getReplayStorage(String ID, Player p) {
		String storage = null;
		ResultSet rs = MySQL.query(
				"SELECT * FROM ReplayIndex WHERE " + "REPLAYID" + "='" + ID + "'");
		try {
			while (rs.next()) {
				// Removes every "Storage: " prefix, so "Storage: 2 MB" becomes "2 MB".
				storage = rs.getString("STORAGE").replace("Storage: ", "");
			}
			rs.close();
			return storage;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return storage;
	}
}
