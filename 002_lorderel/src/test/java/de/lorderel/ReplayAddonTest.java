/*
 * Drives the ReplayAddon plugin in a separate stub server process. It checks the console output
 * and the ReplayData row that the plugin leaves in the database. The tests seed ReplayHistory and
 * ReplayIndex rows through their own JDBC connection, start the server with scripted console
 * lines, and then compare the lobby GUI, the BungeeCord Connect message and the stored state. run
 * rewrites the bundled config.yml into the temporary data folder before each start, so a test can
 * change options such as inventoryreplayamount or replayloadmode.
 */
package de.lorderel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Needs the MariaDB of .ci/mariadb. Each test takes a player name of its own, so rows of earlier runs do not count. */
class ReplayAddonTest {

	private static Connection db;

	@TempDir
	File dir;
	/**
	 * JUnit makes a new instance for each test method, so each test gets a new value and therefore
	 * a new UUID.
	 */
	private final String player = "P" + System.nanoTime();

	@BeforeAll
	static void connect() throws Exception {
		// Same URL and account as the plugin's MySQL defaults, so the test and the plugin see the
		// same tables.
		db = DriverManager.getConnection("jdbc:mysql://localhost:3306/replay", "replay", "replay");
	}

	private static ResultSet sql(String sql, Object... params) throws Exception {
		PreparedStatement statement = db.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			statement.setObject(i + 1, params[i]);
		}
		// execute gives true only for a query, so the inserts return null and the SELECT returns
		// its result set.
		return statement.execute() ? statement.getResultSet() : null;
	}

	private String replayData() throws Exception {
		ResultSet rs = sql("SELECT STATE, REPLAYID FROM ReplayData WHERE UUID = ?", uuid());
		// Gives the first row as "STATE REPLAYID", for example "1 P123b"; a NULL id prints as the
		// text null, as in "0 null", and no row at all gives null.
		return rs.next() ? rs.getInt(1) + " " + rs.getString(2) : null;
	}

	private String uuid() {
		// Built the same way as the stub server's players, so this is the UUID under which the
		// plugin stores the row.
		return new Player(player, null).getUniqueId().toString();
	}

	/** Starts the server with the bundled config.yml, changed by the given pairs of old and new text. */
	private String run(String console, String... replace) throws Exception {
		String config = new String(Files.readAllBytes(new File("target/classes/config.yml").toPath()), StandardCharsets.UTF_8);
		for (int i = 0; i < replace.length; i += 2) {
			// Plain text replacement: for example, "inventoryreplayamount: 21" becomes
			// "inventoryreplayamount: 3". An old text that does not occur changes nothing.
			config = config.replace(replace[i], replace[i + 1]);
		}
		// Files.write does not create parent folders, so the folder is made first.
		new File(dir, "plugins/ReplayAddon").mkdirs();
		Files.write(new File(dir, "plugins/ReplayAddon/config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
		return Bukkit.run(dir, console, "target/classes");
	}

	@Test
	void lobbyListsTheNewestReplaysAndSendsTheClickedOneToTheReplayServer() throws Exception {
		// The history lists four ids from oldest to newest, but "gone" gets no ReplayIndex row
		// below. With the amount set to 3, "old" is cut and "gone" is hidden, which leaves a and b
		// in slots 9 and 10.
		sql("INSERT INTO ReplayHistory VALUES (?, ?)", uuid(), player + "old," + player + "gone," + player + "a," + player + "b");
		for (String id : new String[] {"old", "a", "b"}) {
			// The duration 7530 must come back as "0 Std. 6 Min. 16 Sek." in the lore of slot 9.
			sql("INSERT INTO ReplayIndex VALUES (?, ?, ?, ?, ?)", player + id, "BedWars-" + id, 1700000000000L, 7530, "Storage: 12 KB");
		}
		// The player joins, right-clicks the item in hotbar slot 4, then clicks slot 10 of the GUI
		// that opens, because click uses the open inventory when there is one.
		String out = run("join " + player + "\nuse " + player + " 4\nclick " + player + " 10", "inventoryreplayamount: 21", "inventoryreplayamount: 3");
		assertTrue(out.contains("Plugin wurde erfolgreich aktiviert!"));
		// MySQL.yml exists only if the plugin wrote its bundled file at startup.
		assertTrue(new File(dir, "plugins/ReplayAddon/MySQL.yml").exists());
		assertTrue(out.contains(player + " opens \u00a76Deine letzten 3 Replays\n  slot 0: STAINED_GLASS_PANE:15"));
		assertTrue(out.contains("slot 9: BOOK '\u00a7aGameID: " + player + "a' [\u00a77Dauer: 0 Std. 6 Min. 16 Sek., \u00a77Server: BedWars-a,"));
		assertTrue(out.contains("slot 10: BOOK '\u00a7aGameID: " + player + "b'"));
		assertFalse(out.contains("slot 11: BOOK"), "the oldest replay is cut and the one of an unknown server hidden");
		assertTrue(out.contains(player + " hears CHEST_OPEN"));
		// Clicking replay b sends Connect with the target "replay" and cancels the click.
		assertTrue(out.contains(player + " plugin message on BungeeCord: Connect replay\nInventoryClickEvent cancelled"));
		// The lobby stores state 1 together with the chosen replay id.
		assertEquals("1 " + player + "b", replayData());
	}

	@Test
	void withoutReplaysTheItemStaysAndNothingOpens() throws Exception {
		String out = run("join " + player + "\ncmd " + player + " replaygui\ndrop " + player + " 4\nclick " + player + " 4");
		// Even without any replays, a row with state 0 and a NULL id exists afterwards.
		assertEquals("0 null", replayData());
		assertTrue(out.contains("Du hast noch keine Replays."));
		// Both the drop and the click are cancelled, so the stub server leaves the item in slot 4.
		assertTrue(out.contains("PlayerDropItemEvent cancelled\nInventoryClickEvent cancelled"));
	}

	@Test
	void replayServerPlaysTheChosenReplayAndKicksAtItsEnd() throws Exception {
		sql("INSERT INTO ReplayHistory VALUES (?, ?)", uuid(), player);
		sql("INSERT INTO ReplayIndex VALUES (?, 'BedWars-1', 0, 0, 'Storage: 1 KB')", player);
		// The first run acts as the lobby: choosing slot 9 stores this replay for the player.
		run("join " + player + "\nuse " + player + " 4\nclick " + player + " 9");
		// The second run acts as the replay server, with replayloadmode switched on through the
		// config pair.
		String out = run("join " + player + "\ntick 9\ncmd " + player + " replaygui\ntick 1\nreplayend " + player + "\ntick 100\nquit " + player,
				"replayloadmode: false", "replayloadmode: true");
		// The refusal is printed first, so the replay has not started within the first 9 ticks.
		assertTrue(out.indexOf("Die Replay-Liste gibt es nur auf der Lobby.") < out.indexOf("Replay " + player + " plays for " + player));
		assertTrue(out.contains(player + " flying: true\n" + player + " is now in game mode ADVENTURE"));
		assertTrue(out.contains("Das Replay ist zu Ende.\n" + player + " is kicked"));
		// After playing, the state is back to 0 but the replay id is kept.
		assertEquals("0 " + player, replayData());
	}
}
