// Stand-in for the replay plug-in's API: prints the replay it plays; the console line "replayend NAME" ends it.
package de.musterbukkit.replaysystem.main;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ReplayAPI {

	private static final Set<Player> ended = new HashSet<>();

	public static void playReplayID(String id, Player player) {
		ended.remove(player);
		System.out.println("Replay " + id + " plays for " + player.getName());
	}

	public static boolean checkIfReplayEnds(Player player) {
		return ended.contains(player);
	}

	public static void end(Player player) {
		ended.add(player);
		Bukkit.getPluginManager().callEvent(new ReplayEndEvent(player));
	}
}
