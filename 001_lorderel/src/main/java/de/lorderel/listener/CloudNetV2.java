/*
 * Marks the CloudNet v2 server as in game when a player leaves a world whose name contains the
 * configured world string. If the gamemode flag is set, creative players are skipped.
 */
package de.lorderel.listener;

import de.dytanic.cloudnet.bridge.CloudServer;
import de.dytanic.cloudnet.lib.server.ServerState;
import de.lorderel.util.FileManager;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class CloudNetV2 implements Listener{

	@EventHandler
	public void onWorld(PlayerChangedWorldEvent e) {
		Player p = e.getPlayer();
		if (FileManager.getConfig("", "config.yml").getBoolean("CloudState.gamemode")) {
			if (p.getGameMode().equals(GameMode.CREATIVE)) {
				return;
			}
		}
		// This is a substring match, so a configured "lobby" also matches a from-world named
		// "lobby_2".
		if (e.getFrom().getName().contains(FileManager.getConfig("", "config.yml").getString("CloudState.world"))) {
			CloudServer.getInstance().setServerStateAndUpdate(ServerState.INGAME);
			CloudServer.getInstance().update();
			CloudServer.getInstance().changeToIngame();
		}
	}
}
