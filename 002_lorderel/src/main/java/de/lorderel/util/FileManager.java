package de.lorderel.util;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class FileManager {

	/**
	 * Insertion order is kept, so files are written in loadFile order; a repeated name keeps its
	 * first place but takes the later plugin.
	 */
	private static final Map<String, JavaPlugin> files = new LinkedHashMap<>();

	/**
	 * Reads a file of the plugin's data folder by path, so it also works before onEnable; a file
	 * that is not there yet gives an empty config.
	 */
	public static FileConfiguration getConfig(String path, String name) {
		// Resolved against the working directory, like the server's own plugin folders.
		return YamlConfiguration.loadConfiguration(new File("plugins/ReplayAddon/" + path, name));
	}

	/** Registers a file that the plugin's jar bundles, to be set up by setupFiles(). */
	public static void loadFile(JavaPlugin plugin, String name) {
		files.put(name, plugin);
	}

	/** Writes each registered file to the data folder that does not hold it yet. */
	public static void setupFiles() {
		for (Map.Entry<String, JavaPlugin> file : files.entrySet()) {
			// false leaves a file that is already in the data folder untouched, edits included.
			file.getValue().saveResource(file.getKey(), false);
		}
	}
}
