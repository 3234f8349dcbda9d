/*
 * Handles world changes through the CloudNet v3 bridge, with the same creative-player skip and
 * world-name substring check as the v2 listener. When both checks pass, setIngame switches the
 * service to in game. The command also calls setIngame directly.
 */
package de.lorderel.listener;

import de.dytanic.cloudnet.ext.bridge.BridgeServiceProperty;
import de.dytanic.cloudnet.ext.bridge.bukkit.BukkitCloudNetHelper;
import de.lorderel.util.FileManager;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class CloudNetV3 implements Listener  {
	@EventHandler
	public void onWorld(PlayerChangedWorldEvent e) {
		Player p = e.getPlayer();
		if(FileManager.getConfig("", "config.yml").getBoolean("CloudState.gamemode")) {
			if(p.getGameMode().equals(GameMode.CREATIVE)) {
				return;
			}
		}
		if(e.getFrom().getName().contains(FileManager.getConfig("", "config.yml").getString("CloudState.world"))) {
			if(FileManager.getConfig("", "config.yml").getBoolean("CloudState.worldchange")) {
				setIngame();
			}
		}
	}
	
	public static void setIngame() {
		// Compares the bridge's state string with the in-game property's text, so repeated calls
		// change state only once.
		if (!BridgeServiceProperty.IS_IN_GAME.toString().equals(BukkitCloudNetHelper.getState())) {
		      BukkitCloudNetHelper.changeToIngame();
		} 
	}
}
