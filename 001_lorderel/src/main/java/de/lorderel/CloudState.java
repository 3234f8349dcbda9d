/*
 * Plugin entry point. On enable it registers one world-change listener, choosing the CloudNet v2
 * or v3 variant depending on whether the CloudNetAPI plugin is loaded. It then reads the prefix,
 * world and gamemode settings from the plugin config into static fields. Finally it logs a startup
 * message that begins with the prefix.
 */
package de.lorderel;

import de.lorderel.listener.CloudNetV2;
import de.lorderel.listener.CloudNetV3;
import de.lorderel.util.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class CloudState extends JavaPlugin{
	private static FileConfiguration C_CFG = FileManager.getConfig("", "config.yml");
	private static String prefix;
	public static String world;
	public static boolean gamemode;

	@Override
	public void onEnable(){
		// The CloudNetAPI plugin is only present on CloudNet v2; otherwise use the v3 bridge
		if(Bukkit.getPluginManager().getPlugin("CloudNetAPI")!=null){
			Bukkit.getPluginManager().registerEvents(new CloudNetV2(), this);
		}
		else{
			Bukkit.getPluginManager().registerEvents(new CloudNetV3(), this);
		}
		C_CFG = this.getConfig();
		// The '&' colour codes are translated into chat colours, so "&aCloud" is shown as green
		// "Cloud".
		prefix = ChatColor.translateAlternateColorCodes('&', C_CFG.getString("CloudState.prefix"));
		world = ChatColor.translateAlternateColorCodes('&', C_CFG.getString("CloudState.world"));
		gamemode = C_CFG.getBoolean("CloudState.gamemode");
		saveDefaultConfig();
		Bukkit.getConsoleSender().sendMessage(prefix + " This Plugin was successful enabled!");
	}
	@Override
	public void onDisable(){
		Bukkit.getConsoleSender().sendMessage(prefix + " This Plugin was successful deactivated");
	}
}
