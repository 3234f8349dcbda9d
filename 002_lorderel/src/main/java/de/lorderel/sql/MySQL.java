/*
 * Holds one static JDBC connection that the whole plugin shares, built from the values of
 * MySQL.yml. connect builds its URL from the static fields that setStandardMySQL fills, so that
 * call must come first. query and update then use the connection that connect stored, and each of
 * them prints SQL errors rather than passing them on.
 */
package de.lorderel.sql;

import de.lorderel.util.FileManager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * One connection for the plugin, opened with the values of MySQL.yml; standard values stand in for
 * those the file does not hold.
 */
public class MySQL {

	private static String host;
	private static String port;
	private static String database;
	private static String username;
	private static String password;
	private static Connection con;

	public void setStandardMySQL() {
		FileConfiguration cfg = FileManager.getConfig("", "MySQL.yml");
		// These defaults match the database the tests connect to: localhost:3306/replay with user
		// replay.
		host = cfg.getString("MySQL.host", "localhost");
		port = cfg.getString("MySQL.port", "3306");
		database = cfg.getString("MySQL.database", "replay");
		username = cfg.getString("MySQL.username", "replay");
		password = cfg.getString("MySQL.password", "replay");
	}

	public static void connect() {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database + "?autoReconnect=true", username, password);
			// IF NOT EXISTS lets every start run this without losing rows from earlier runs.
			update("CREATE TABLE IF NOT EXISTS ReplayData (UUID VARCHAR(36), STATE INT, REPLAYID VARCHAR(64))");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static ResultSet query(String qry) {
		try {
			Statement statement = con.createStatement();
			// Closing the result set closes its statement too.
			statement.closeOnCompletion();
			// The caller owns the returned set and must close it, which also closes the statement.
			return statement.executeQuery(qry);
		} catch (SQLException e) {
			e.printStackTrace();
			// Callers get null on an SQL error, so they must check the result before reading it.
			return null;
		}
	}

	public static void update(String qry) {
		try (Statement statement = con.createStatement()) {
			statement.executeUpdate(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
