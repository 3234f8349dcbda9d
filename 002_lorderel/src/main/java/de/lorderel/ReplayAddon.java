/*
 * Starts the replay selector plugin. On enable it writes the default config and keeps a static
 * instance and coloured prefix for other classes to read. It then opens the BungeeCord
 * plugin-message channels, connects to MySQL, and registers the GUI listener and the replaygui
 * command. The playback listener is registered only in replay load mode.
 */
package de.lorderel;

import de.lorderel.cmd.ReplayCMD;
import de.lorderel.listener.ReplayGUI;
import de.lorderel.listener.ReplayHandler;
import de.lorderel.sql.MySQL;
import de.lorderel.util.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ReplayAddon extends JavaPlugin {

	public static String prefix;
	private static ReplayAddon instance;
	/**
	 * Filled when the plugin object is constructed, then replaced in onEnable with getConfig();
	 * loadEvents reads the replaced value.
	 */
	private FileConfiguration cfg = FileManager.getConfig("", "config.yml");

	@Override
	public void onEnable(){

		// Must come before the getConfig call below, so a missing config.yml is first written from
		// the bundled default.
		this.saveDefaultConfig();

		// Plugin Instance
		instance = this;

		// BungeeCord Listener
		Bukkit.getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		Bukkit.getMessenger().registerIncomingPluginChannel(this, "BungeeCord", new BungeeListener());

		// Config.yml
		cfg = this.getConfig();

		// Save Colored Prefix
		prefix = ChatColor.translateAlternateColorCodes('&', cfg.getString("ReplayAddon.prefix"));

		// MySQL
		MySQL mysql = new MySQL();
		mysql.setStandardMySQL();
		MySQL.connect();

		// Events
		loadEvents();

		// Commands
		loadCommands();

		FileManager.loadFile(this, "MySQL.yml");

		FileManager.setupFiles();
		System.out.println(prefix + "§aPlugin wurde erfolgreich aktiviert!");
	}

	@Override
	public void onDisable(){
		System.out.println(prefix + "§cPlugin wurde erfolgreich deaktiviert!");
	}

	private void loadEvents() {
		Bukkit.getPluginManager().registerEvents(new ReplayGUI(), this);
		// Playback handling on join and at replay end is active only when replayloadmode is true.
		if(cfg.getBoolean("ReplayAddon.replayloadmode")){
			Bukkit.getPluginManager().registerEvents(new ReplayHandler(), this);
		}
	}
	
	private void loadCommands(){
		getCommand("replaygui").setExecutor(new ReplayCMD());
	}

	// Methods

	public static ReplayAddon getInstance(){
		return instance;
	}

	public static String getPrefix(){
		return prefix;
	}
}
