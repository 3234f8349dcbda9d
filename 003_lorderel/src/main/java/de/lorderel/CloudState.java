/*
 * Bukkit plugin entry point that registers a world-change listener and the cloudstate command. On
 * enable it picks the CloudNet v2 listener when a plugin named "CloudNetAPI" is loaded, otherwise
 * the v3 listener. It then copies the prefix, world and gamemode settings into static fields. The
 * listeners and the command read their settings through FileManager rather than these fields.
 */
package de.lorderel;

import de.lorderel.listener.CloudNetV2;
import de.lorderel.listener.CloudNetV3;
import de.lorderel.listener.CloudStateCommand;
import de.lorderel.util.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class CloudState extends JavaPlugin {
	
	/**
	 * Runs once at class load, before onEnable replaces it with the plugin's own config.
	 */
	private static FileConfiguration C_CFG = FileManager.getConfig("", "config.yml");
	private static String prefix;

	
	public static String world;
	public static boolean gamemode;
	
	public void onEnable() {
		
		// The command repeats this same presence check, so both always use the same CloudNet
		// bridge.
		if(Bukkit.getPluginManager().getPlugin("CloudNetAPI") != null) {
				Bukkit.getPluginManager().registerEvents(new CloudNetV2(), this);
		}else {
				Bukkit.getPluginManager().registerEvents(new CloudNetV3(), this);   
		}
		
		C_CFG = this.getConfig();
		// Turns '&' codes into Bukkit colour codes, so "&a[CS]" prints a green "[CS]".
		prefix = ChatColor.translateAlternateColorCodes('&', C_CFG.getString("CloudState.prefix"));	
		world = ChatColor.translateAlternateColorCodes('&', C_CFG.getString("CloudState.world"));
		gamemode = C_CFG.getBoolean("CloudState.gamemode");
		// Writes the bundled config.yml only when no file exists yet.
		saveDefaultConfig();
		getCommand("cloudstate").setExecutor(new CloudStateCommand());
		Bukkit.getConsoleSender().sendMessage(prefix + " This Plugin was successful enabled!");
	}
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(prefix + " This Plugin was successful deactivated");
	}
}
