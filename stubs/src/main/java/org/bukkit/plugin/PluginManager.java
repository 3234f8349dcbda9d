// Stand-in for Bukkit's PluginManager: the loaded plug-ins, their listeners and commands.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final List<Object[]> handlers = new ArrayList<>();

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/**
	 * The plugin, each handler's priority and its ignoreCancelled are ignored here, unlike Bukkit;
	 * handlers run in registration order, even for cancelled events.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] {listener, method});
			}
		}
	}

	public <T extends Event> T callEvent(T event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (ReflectiveOperationException e) {
					System.out.print("Could not pass " + event.getClass().getSimpleName() + ": ");
					(e.getCause() == null ? e : e.getCause()).printStackTrace(System.out);
				}
			}
		}
		if (event.isCancelled()) {
			System.out.println(event.getClass().getSimpleName() + " cancelled");
		}
		return event;
	}

	public void load(File file) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(file);
		plugins.put(plugin.getName(), plugin);
	}

	public void enable() {
		for (JavaPlugin plugin : plugins.values()) {
			plugin.onEnable();
		}
	}

	public void disable() {
		for (JavaPlugin plugin : plugins.values()) {
			plugin.onDisable();
		}
	}

	public void dispatch(CommandSender sender, String label, String[] args) {
		for (JavaPlugin plugin : plugins.values()) {
			PluginCommand command = plugin.getCommand(label);
			if (command != null) {
				command.execute(sender, label, args);
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}
}
