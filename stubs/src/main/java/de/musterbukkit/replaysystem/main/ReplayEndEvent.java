// Stand-in for the replay plug-in's event at the end of a replay.
package de.musterbukkit.replaysystem.main;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class ReplayEndEvent extends PlayerEvent {

	public ReplayEndEvent(Player player) {
		super(player);
	}
}
