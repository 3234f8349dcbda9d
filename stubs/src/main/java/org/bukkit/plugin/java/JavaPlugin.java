// Stand-in for Bukkit's JavaPlugin: loads a plug-in from its plugin.yml, with its data folder, config and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private String name;
	private URLClassLoader loader;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/** Creates the main class named by the plug-in's own plugin.yml, in a class loader of its own. */
	public static JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPlugin.class.getClassLoader());
		FileConfiguration description = YamlConfiguration.loadConfiguration(
				new InputStreamReader(loader.findResource("plugin.yml").openStream(), StandardCharsets.UTF_8));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).newInstance();
		plugin.name = description.getString("name");
		plugin.loader = loader;
		if (description.get("commands") instanceof Map) {
			for (Object label : ((Map<?, ?>) description.get("commands")).keySet()) {
				plugin.commands.put(label.toString(), new PluginCommand(description.getString("commands." + label + ".usage", "/<command>")));
			}
		}
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return name;
	}

	public File getDataFolder() {
		return new File("plugins", name);
	}

	public PluginCommand getCommand(String label) {
		return commands.get(label);
	}

	/** The data folder's config.yml, with the jar's config.yml as defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
			try {
				// A jar without config.yml makes findResource return null here, where Bukkit's
				// getConfig leaves the config without defaults.
				config.setDefaults(YamlConfiguration.loadConfiguration(
						new InputStreamReader(loader.findResource("config.yml").openStream(), StandardCharsets.UTF_8)));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	public void saveResource(String path, boolean replace) {
		File file = new File(getDataFolder(), path);
		// An existing file is skipped silently, where Bukkit logs a warning; a resource missing
		// from the jar gives a NullPointerException here, not Bukkit's IllegalArgumentException.
		if (replace || !file.exists()) {
			file.getParentFile().mkdirs();
			try (InputStream in = loader.findResource(path).openStream()) {
				Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
