/*
 * CloudNet v3 counterpart of the v2 listener: a player leaving a matching world switches the
 * server to in game through the Bukkit bridge helper.
 */
package de.lorderel.listener;

import de.dytanic.cloudnet.ext.bridge.bukkit.BukkitCloudNetHelper;
import de.lorderel.util.FileManager;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class CloudNetV3 implements Listener{

	@EventHandler
	public void onWorld(PlayerChangedWorldEvent e) {
		Player p = e.getPlayer();
		// When the gamemode flag is on, creative players changing worlds never trigger the switch.
		if (FileManager.getConfig("", "config.yml").getBoolean("CloudState.gamemode")) {
			if (p.getGameMode().equals(GameMode.CREATIVE)) {
				return;
			}
		}
		if (e.getFrom().getName().contains(FileManager.getConfig("", "config.yml").getString("CloudState.world"))) {
			BukkitCloudNetHelper.changeToIngame();
		}
	}
}
