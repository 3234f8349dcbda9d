/*
 * Runs /cloudstate. When the command setting is on and the sender holds the configured permission,
 * it switches the server to in game through the v2 or v3 bridge.
 */
package de.lorderel.listener;

import de.lorderel.util.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CloudStateCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(FileManager.getConfig("", "config.yml").getBoolean("CloudState.command")) {
			// This unbraced if governs only the following if-else.
			if(sender.hasPermission(FileManager.getConfig("", "config.yml").getString("CloudState.commandpermission")))
				if(Bukkit.getPluginManager().getPlugin("CloudNetAPI") != null) {
					CloudNetV2.setIngame();
				}else {
					CloudNetV3.setIngame();
				}
		}
		// Always returns true, so Bukkit never prints usage text, even when the command is
		// disabled or the sender lacks permission.
		return true;
	}
	
}
