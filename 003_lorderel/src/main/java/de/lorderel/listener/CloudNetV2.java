/*
 * Handles world changes on a CloudNet v2 server. When the player leaves a world whose name
 * contains the configured world text and worldchange is on, setIngame marks the server as in game.
 * Creative players are skipped when the gamemode setting is true. The command also calls setIngame
 * directly.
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

public class CloudNetV2 implements Listener  {
	
	@EventHandler
	public void onWorld(PlayerChangedWorldEvent e) {
		Player p = e.getPlayer();
		// The config is fetched again on each event and each check.
		if(FileManager.getConfig("", "config.yml").getBoolean("CloudState.gamemode")) {
			if(p.getGameMode().equals(GameMode.CREATIVE)) {
				return;
			}
		}
		// This is a substring match, so a setting of "lobby" also matches "lobby_nether".
		if(e.getFrom().getName().contains(FileManager.getConfig("", "config.yml").getString("CloudState.world"))) {
			if(FileManager.getConfig("", "config.yml").getBoolean("CloudState.worldchange")) {
				setIngame();
			}
		}
	}
	
	public static void setIngame() {
		// Skips the three update calls when the server is already in game.
		if (CloudServer.getInstance().getServerState() != ServerState.INGAME) {
		      CloudServer.getInstance().setServerStateAndUpdate(ServerState.INGAME);
		      CloudServer.getInstance().update();
		      CloudServer.getInstance().changeToIngame();
		    } 
	}
}
