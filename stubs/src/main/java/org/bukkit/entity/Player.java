// Stand-in for Bukkit's Player: prints what the player would see.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

public class Player implements HumanEntity, CommandSender {

	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;
	public World world;
	public Inventory open;
	public final Set<String> permissions = new HashSet<>();

	public Player(String name, World world) {
		this.name = name;
		this.world = world;
	}

	/** As on a server in offline mode, the same name always gives the same UUID. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName() {
		return name;
	}

	public Player getPlayer() {
		return this;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
		System.out.println(name + " is now in game mode " + mode);
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	public void setFlying(boolean flying) {
		// Bukkit throws IllegalArgumentException when flying is turned on while flight is not
		// allowed; this stub prints false instead.
		System.out.println(name + " flying: " + (flying && allowFlight));
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		System.out.println(name + " opens " + inventory);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println(name + " hears " + sound);
	}

	public Location getLocation() {
		return new Location();
	}

	public void kickPlayer(String message) {
		System.out.println(name + " is kicked: " + message);
	}

	/** The BungeeCord proxy's part: prints the strings of the message. */
	public void sendPluginMessage(Plugin plugin, String channel, byte[] message) {
		// Only the channel is checked and the plugin argument is not, whereas Bukkit requires the
		// sending plugin itself to have registered the channel.
		if (!Bukkit.getMessenger().isOutgoingChannelRegistered(channel)) {
			throw new IllegalArgumentException("Channel not registered: " + channel);
		}
		StringBuilder text = new StringBuilder(name + " plugin message on " + channel + ":");
		try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
			while (in.available() > 0) {
				text.append(' ').append(in.readUTF());
			}
		} catch (IOException e) {
			text.append(" (not strings)");
		}
		System.out.println(text);
	}
}
