package de.lorderel.util;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

	/**
	 * Reads a file of the plugin's data folder by path, so it also works before onEnable; a file
	 * that is not there yet gives an empty config.
	 */
	public static FileConfiguration getConfig(String path, String name) {
		// Resolved against the working directory, so the server has to be started from its own
		// folder.
		return YamlConfiguration.loadConfiguration(new File("plugins/CloudState/" + path, name));
	}
}
