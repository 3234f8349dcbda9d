// Stand-in for the Bukkit server: the static API, and the host that loads plug-ins and takes console lines.
package org.bukkit;

import de.musterbukkit.replaysystem.main.ReplayAPI;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	private static final PluginManager pluginManager = new PluginManager();
	private static final ConsoleCommandSender console = new ConsoleCommandSender();
	private static final Messenger messenger = new Messenger();
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	private static final Map<String, Player> players = new HashMap<>();

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public static Messenger getMessenger() {
		return messenger;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * The holder and the size check are left out. Bukkit keeps the holder for getHolder() and
	 * throws unless a chest size is a multiple of 9; here any size gives a chest.
	 */
	public static Inventory createInventory(InventoryHolder holder, int size, String title) {
		return new Inventory(size, title, InventoryType.CHEST);
	}

	/** Loads and enables the plug-ins (jars or folders), then takes console lines until "stop". */
	public static void main(String[] args) throws Exception {
		for (String plugin : args) {
			pluginManager.load(new File(plugin));
		}
		pluginManager.enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				console(line.trim().split(" +"));
			} catch (RuntimeException e) {
				System.out.println("Bad console line '" + line + "': " + e);
			}
		}
		pluginManager.disable();
	}

	private static void console(String[] a) {
		Player p = players.get(a.length > 1 ? a[1] : "");
		int slot = a.length > 2 && a[2].matches("\\d+") ? Integer.parseInt(a[2]) : 0;
		switch (a[0]) {
		case "join":
			players.put(a[1], p = new Player(a[1], new World(a.length > 2 ? a[2] : "world")));
			pluginManager.callEvent(new PlayerJoinEvent(p));
			break;
		case "world":
			World from = p.world;
			p.world = new World(a[2]);
			pluginManager.callEvent(new PlayerChangedWorldEvent(p, from));
			break;
		case "gamemode":
			p.setGameMode(GameMode.valueOf(a[2].toUpperCase()));
			break;
		case "perm":
			p.permissions.add(a[2]);
			break;
		case "cmd":
			pluginManager.dispatch(a[1].equals("console") ? console : p, a[2], Arrays.copyOfRange(a, 3, a.length));
			break;
		case "use":
			pluginManager.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getInventory().getItem(slot)));
			break;
		case "click":
			Inventory clicked = p.open != null ? p.open : p.getInventory();
			pluginManager.callEvent(new InventoryClickEvent(p, clicked, clicked.getItem(slot)));
			break;
		case "drop":
			ItemStack item = p.getInventory().getItem(slot);
			if (!pluginManager.callEvent(new PlayerDropItemEvent(p, new Item(item))).isCancelled()) {
				p.getInventory().setItem(slot, null);
			}
			break;
		case "quit":
			pluginManager.callEvent(new PlayerQuitEvent(p));
			players.remove(a[1]);
			break;
		case "tick":
			scheduler.tick(Integer.parseInt(a[1]));
			break;
		case "replayend":
			ReplayAPI.end(p);
			break;
		default:
			System.out.println("Unknown console line: " + String.join(" ", a));
		}
	}

	/** Runs this server in another JVM in the given folder with the given console lines; returns what it printed. */
	public static String run(File folder, String consoleLines, String... plugins) throws Exception {
		List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
				"-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"), Bukkit.class.getName()));
		for (String plugin : plugins) {
			command.add(new File(plugin).getAbsolutePath());
		}
		File log = new File(folder, "console.log");
		Process server = new ProcessBuilder(command).directory(folder).redirectErrorStream(true).redirectOutput(log).start();
		try (OutputStream in = server.getOutputStream()) {
			in.write((consoleLines + "\nstop\n").getBytes(StandardCharsets.UTF_8));
		}
		server.waitFor();
		return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
	}
}
