/*
 * Drives the replay selection side. On join it records replay data for the player and may hand out
 * a named selector item. Right-clicking that item builds an inventory of the player's replays from
 * SQLReplay, and clicking a book in it sends the player to the replay server over BungeeCord and
 * stores the chosen ID with state 1. Items are recognised by a display name that contains the
 * coloured configured name, and inventories by their title. In load mode the item and GUI are
 * suppressed and the player's state is removed on quit.
 */
package de.lorderel.listener;

import de.lorderel.BungeeListener;
import de.lorderel.ReplayAddon;
import de.lorderel.sql.SQLReplay;
import de.lorderel.util.FileManager;
import de.lorderel.util.ItemStacks;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ReplayGUI implements Listener{

	SQLReplay replay = new SQLReplay();
	
	FileConfiguration cfg = FileManager.getConfig("", "config.yml");
	
	/**
	 * Static, so these hold the values of the replay last handled by loadReplayInventory and are
	 * shared by every ReplayGUI instance.
	 */
	public static String id;
	public static long minutes;
	public static long seconds;
	public static long hours;
	public static Date date;
	public static SimpleDateFormat dateformat;

	@EventHandler
	public void onServerJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();

		ItemStack item = new ItemStack(Material.valueOf(cfg.getString("ReplayAddon.item")), 1);
		ItemMeta met = item.getItemMeta();
		met.setDisplayName(ChatColor.translateAlternateColorCodes('&', cfg.getString("ReplayAddon.itemname")));
		item.setItemMeta(met);

		// Runs on every join, regardless of the item or load-mode settings.
		replay.createReplayData(p);

		if(cfg.getBoolean("ReplayAddon.itemonjoin")){
			if(!cfg.getBoolean("ReplayAddon.replayloadmode")){
				p.getInventory().setItem(cfg.getInt("ReplayAddon.itemslot"), item);
			}
		}
	}

	@EventHandler
	public void onLeave(PlayerQuitEvent e){
		Player p = e.getPlayer();
		
		if(cfg.getBoolean("ReplayAddon.replayloadmode")){
			replay.removeStateFromPlayer(p);
		}
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e){
		Player p = e.getPlayer();

		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){

			if(e.getItem() != null){

				// Material.valueOf throws IllegalArgumentException if the configured item name is
				// not a Material constant.
				if(e.getItem().getData().getItemType() == Material.valueOf(cfg.getString("ReplayAddon.item"))){
					if(!cfg.getBoolean("ReplayAddon.replayloadmode")){
						// Matching uses contains, so a display name with extra text around the
						// configured name still opens the GUI.
						if(e.getItem().getItemMeta().getDisplayName() != null && e.getItem().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', cfg.getString("ReplayAddon.itemname")))){

							loadReplayInventory(p);
						}
					}
				}
			}

		}

	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent e){

		if(e.getItemDrop() != null){

			if(e.getItemDrop().getItemStack() != null){

				if(e.getItemDrop().getItemStack().getItemMeta().getDisplayName() != null){

					// Cancelled only when itemdrop is false and the dropped stack's name contains
					// the configured item name.
					if(!cfg.getBoolean("ReplayAddon.itemdrop") && e.getItemDrop().getItemStack().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', cfg.getString("ReplayAddon.itemname")))){
						e.setCancelled(true);
					}
				}
			}
		}
	}

	@EventHandler
	public void onClick(InventoryClickEvent e){

		Player p = (Player) e.getWhoClicked();

		if(e.getCurrentItem() != null){

			if(e.getClickedInventory() != null){

				if(e.getCurrentItem().getItemMeta() != null){

					if(e.getClickedInventory().getType() != null){

						if(e.getCurrentItem().getItemMeta().getDisplayName() != null){

							if(!cfg.getBoolean("ReplayAddon.itemmove") && e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', cfg.getString("ReplayAddon.itemname")))){
								e.setCancelled(true);
							}
						}
					}
				}
			}
		}

		if(e.getClickedInventory() != null){

			if(e.getClickedInventory().getTitle() != null){

				// Recognises the replay inventory by comparing its name with a title built the
				// same way as in loadReplayInventory; every click inside it is cancelled below.
				if(e.getClickedInventory().getName().contains(ChatColor.translateAlternateColorCodes('&', cfg.getString("ReplayAddon.inventorytitle").replace("%REPLAYAMOUNT%", cfg.getString("ReplayAddon.inventoryreplayamount"))))){

					if(e.getCurrentItem() != null){

						if(e.getCurrentItem().getType() == Material.BOOK){
							// Sends a Connect request through BungeeCord with the configured
							// replayserver name.
							BungeeListener.sendToBungee(p, "Connect", cfg.getString("ReplayAddon.replayserver"), null);
							// The ID is recovered from the book's display name by stripping
							// section-sign colour codes and the "GameID: " text, so "§eGameID: 42"
							// becomes "42". State 1 is the value ReplayHandler checks on join.
							replay.setReplayData(p, 1, e.getCurrentItem().getItemMeta().getDisplayName().replaceAll("§[0-f]", "").replace("GameID: ", ""));
						}
					}
					e.setCancelled(true);
				}
			}
		}

	}

	// Method Load Inventory

	public void loadReplayInventory(Player p){

		// getReplayID returns a comma-separated list of IDs. Null means the player has none, so
		// the message is sent and no inventory opens.
		if(replay.getReplayID(p.getUniqueId()) == null){
			p.sendMessage(ReplayAddon.prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("ReplayAddon.replaynotfound")));
			return;
		}
		
		String replayid = replay.getReplayID(p.getUniqueId());
		String[] replays = replayid.split(",");
		
		int replaysstart = 0;
		
		// Only the last inventoryreplayamount entries are listed. With 12 IDs and an amount of 9,
		// replaysstart is 3 and indices 3 to 11 are shown.
		if(replays.length > cfg.getInt("ReplayAddon.inventoryreplayamount")){
			replaysstart = replays.length - cfg.getInt("ReplayAddon.inventoryreplayamount");
		}

		Inventory inv = Bukkit.createInventory(null, cfg.getInt("ReplayAddon.inventorysize"), ChatColor.translateAlternateColorCodes('&', cfg.getString("ReplayAddon.inventorytitle").replace("%REPLAYAMOUNT%", cfg.getString("ReplayAddon.inventoryreplayamount").replace("%REPLAYPLAYERAMOUNT%", String.valueOf(replays.length)))));

		for(int i = replaysstart; i < replays.length; i++){
			id = replays[i];

			long timestamp = replay.getReplayTime(id, p);
			// The length is divided by 20, treating it as ticks at 20 per second. For example,
			// 75000 gives 3750 seconds, so hours is 1, minutes 2 and seconds 30.
			long time = replay.getReplayLength(id, p) / 20;
			hours = time / 3600;
			minutes = (time - hours * 3600) / 60;
			seconds = time - hours * 3600 - minutes * 60;

			date = new Date(timestamp);
			dateformat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

			String storage = SQLReplay.getReplayStorage(id, p);

			// Replaced with the text NULL because String.replace below would throw on a null
			// replacement.
			if(storage == null){
				storage = "NULL";
			}

			// Placeholder items go into the configured slots whenever any slot is empty. The slot
			// list is 1-based, so "1" means slot 0, and a non-numeric entry throws
			// NumberFormatException.
			for(int s = 0; s < inv.getSize(); s++){
				if(inv.getItem(s) == null || (inv.getItem(s) != null && inv.getItem(s).getType().equals(Material.AIR))){
					for(String st : cfg.getStringList("Placeholder.inventoryslots")){

						int placeslot = Integer.parseInt(st) - 1;

						inv.setItem(placeslot, ItemStacks.parseString(cfg.getString("Placeholder.itemid")));
					}
				}
			}

			// A replay is shown when showincorrectreplays is true, or when its server string does
			// not contain the configured incorrect placeholder.
			if(cfg.getBoolean("ReplayAddon.showincorrectreplays") || !SQLReplay.getReplayServer(id, p).contains(ChatColor.translateAlternateColorCodes('&', cfg.getString("ReplayAddon.replayincorrectplaceholder"))) && !cfg.getBoolean("ReplayAddon.showincorrectreplays")){
				// addItem fills the first empty slot, so replay items land around the placeholders
				// already placed.
				inv.addItem(ItemStacks.replayItem(Material.valueOf(cfg.getString("ReplayAddon.inventoryreplayitem")), ChatColor.translateAlternateColorCodes('&', cfg.getString("ReplayAddon.inventoryreplayitemname").replace("%ID%", id).replace("%HOURS%", String.valueOf(hours)).replace("%MINUTES%", String.valueOf(minutes)).replace("%SECONDS%", String.valueOf(seconds)).replace("%SERVER%", SQLReplay.getReplayServer(id, p)).replace("%REPLAYDATE%", dateformat.format(date)).replace("%REPLAYMEMORY%", storage)), cfg.getStringList("ReplayAddon.inventoryreplayitemdata"), p));
			}

		}

		p.openInventory(inv);

		if(cfg.getBoolean("ReplayAddon.openinventorysound")){
			// Volume and pitch are both passed as 5.
			p.playSound(p.getLocation(), Sound.valueOf(cfg.getString("ReplayAddon.inventorysound")), 5, 5);
		}

	}

}
