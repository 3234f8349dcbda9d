/*
 * Handles playback and is registered only in load mode. On join, a player whose stored state is 1
 * has their chosen replay started after a short delay and is put in flying adventure mode. When a
 * replay ends and replaykickend is set, the player gets the end message and is kicked after
 * replayendtimer seconds.
 */
package de.lorderel.listener;

import de.musterbukkit.replaysystem.main.ReplayAPI;
import de.musterbukkit.replaysystem.main.ReplayEndEvent;
import de.lorderel.ReplayAddon;
import de.lorderel.sql.SQLReplay;
import de.lorderel.util.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class ReplayHandler implements Listener{
	
	FileConfiguration cfg = FileManager.getConfig("", "config.yml");
	ReplayAPI api = new ReplayAPI();
	SQLReplay replay = new SQLReplay();
	
	@EventHandler
	public void replayEnd(ReplayEndEvent e){
		Player p = e.getPlayer();
		
		if(ReplayAPI.checkIfReplayEnds(p)){
			if(cfg.getBoolean("ReplayAddon.replaykickend")){
				// The delay is in ticks, 20 * replayendtimer, so a timer of 5 gives 100 ticks,
				// about 5 seconds at 20 ticks per second.
				Bukkit.getScheduler().runTaskLater(ReplayAddon.getInstance(), new Runnable() {
					public void run() {
			            p.sendMessage(ReplayAddon.prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("ReplayAddon.replayendmessage")));
			            p.kickPlayer(null);
					}
				   }, 20 * cfg.getInt("ReplayAddon.replayendtimer"));
			}
		}
	}
	
	@EventHandler
	public void onPlayBackJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		
		if(cfg.getBoolean("ReplayAddon.replayloadmode")){
			if(replay.getReplayPlayerExists(p.getUniqueId().toString())){
				if(replay.getReplayState(p.getUniqueId().toString()) == 1){
					
					// Runs 10 ticks, about half a second, after the join event rather than inside
					// it. State 1 is what ReplayGUI stores when a book is clicked.
					Bukkit.getScheduler().runTaskLater(ReplayAddon.getInstance(), new Runnable() {
						public void run() {
							
							ReplayAPI.playReplayID(replay.getChosenReplayID(p.getUniqueId().toString()), p);
							
							// setAllowFlight must come first, because Bukkit rejects
							// setFlying(true) for a player who may not fly.
							p.setAllowFlight(true);
							p.setFlying(true);
							p.setGameMode(GameMode.ADVENTURE);
							
						}
					}, 10L);
				}
			}
		}
	}
	
}
