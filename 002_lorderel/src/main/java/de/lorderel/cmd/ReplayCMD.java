/*
 * Handles /replaygui. A player gets the replay selection inventory through a private ReplayGUI
 * instance when the command is enabled and load mode is off; otherwise the configured error
 * message is sent.
 */
package de.lorderel.cmd;

import de.lorderel.ReplayAddon;
import de.lorderel.listener.ReplayGUI;
import de.lorderel.util.FileManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ReplayCMD implements CommandExecutor{

	private FileConfiguration cfg = FileManager.getConfig("", "config.yml");
	ReplayGUI rp = new ReplayGUI();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only a player can open the GUI; the console is shown the usage.
		if (!(sender instanceof Player)) {
			return false;
		}
		Player player = (Player) sender;
		
		// The disabled-command case and the load-mode case both send the same
		// replayloadmodecommanderror message.
		if(cfg.getBoolean("ReplayAddon.command")){
			if(!cfg.getBoolean("ReplayAddon.replayloadmode")){
				rp.loadReplayInventory(player);
			} else {
				player.sendMessage(ReplayAddon.getPrefix() + cfg.getString("ReplayAddon.replayloadmodecommanderror"));
			}
		} else {
			player.sendMessage(ReplayAddon.getPrefix() + cfg.getString("ReplayAddon.replayloadmodecommanderror"));
		}
		
		// Returning true for players keeps Bukkit from printing the usage text, even after an
		// error message.
		return true;
	}

}
