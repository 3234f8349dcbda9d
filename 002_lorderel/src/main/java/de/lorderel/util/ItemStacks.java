/*
 * Builds Bukkit ItemStacks for inventory menus: simple named items with four lore lines, items
 * from numeric "id:data" strings, and a replay info item whose lore comes from config template
 * lines. Those templates are filled from ReplayGUI's static fields plus SQLReplay lookups, so
 * ReplayGUI.id, the time fields and the date must be set before replayItem runs. replayItem and
 * getItem also mark items unbreakable and hide attribute, potion, unbreakable, destroys and
 * enchant tooltip lines.
 */
package de.lorderel.util;

import de.lorderel.listener.ReplayGUI;
import de.lorderel.sql.SQLReplay;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStacks {

	static FileConfiguration cfg = FileManager.getConfig("", "config.yml");

	/**
	 * Lore is set only when lore1 is non-empty; lore2 to lore4 are then added as given, even when
	 * empty.
	 */
	public static ItemStack stack(String Display, Material m, String lore1, String lore2, String lore3,
			String lore4, int Anzahl, short data) {
		ItemStack item = new ItemStack(m, Anzahl, data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(Display);
		if (!lore1.equalsIgnoreCase("")) {
			List<String> lore = new ArrayList<>();
			lore.add(lore1);
			lore.add(lore2);
			lore.add(lore3);
			lore.add(lore4);
			meta.setLore(lore);
		}
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * "35:14" gives material 35 with data 14 and amount 1; "1" gives the default stack. A
	 * non-numeric part throws NumberFormatException.
	 */
	public static ItemStack parseString(String itemId) {
		String[] parts = itemId.split(":");
		int matId = Integer.parseInt(parts[0]);
		if (parts.length == 2) {
			short data = Short.parseShort(parts[1]);
			return new ItemStack(Material.getMaterial(matId), 1, data);
		}
		return new ItemStack(Material.getMaterial(matId));
	}

	public static ItemStack replayItem(Material m, String name, List<String> lore, Player p) {
		ItemStack IS = new ItemStack(m, 1);
		ItemMeta IM = IS.getItemMeta();
		IM.setDisplayName(name);
		lore = new ArrayList<>();
		String storage = SQLReplay.getReplayStorage(ReplayGUI.id, p);
		// Replaced by "NULL" so the replace chain below never receives null.
		if (storage == null) {storage="NULL";}
		for (String s : cfg.getStringList("ReplayAddon.inventoryreplayitemdata")) {
			// The check compares the translated template before substitution, so a
			// placeholder-free line repeated in the config appears only once.
			if (!lore.contains(ChatColor.translateAlternateColorCodes('&', s))) {
				// %SERVER% runs another ReplayIndex query for each template line, yielding
				// REPLAYNAME or the configured placeholder.
				s = s.replace("%SERVER%", SQLReplay.getReplayServer(ReplayGUI.id, p))
						.replace("%ID%", ReplayGUI.id)
						.replace("%HOURS%", String.valueOf(ReplayGUI.hours))
						.replace("%MINUTES%", String.valueOf(ReplayGUI.minutes))
						.replace("%SECONDS%", String.valueOf(ReplayGUI.seconds))
						.replace("%REPLAYDATE%",ReplayGUI.dateformat.format(ReplayGUI.date))
						.replace("%REPLAYMEMORY%", storage);
				lore.add(ChatColor.translateAlternateColorCodes('&', s));
			}
		}
		IM.setLore(lore);
		IM.spigot().setUnbreakable(true);
		IM.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		IM.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
		IM.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		IM.addItemFlags(ItemFlag.HIDE_DESTROYS);
		IM.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		IS.setItemMeta(IM);
		return IS;
	}

	public static ItemStack getItem(String[] itemID, String name, List<String> lore, Integer amount) {
		int id = Integer.valueOf(itemID[0]);
		int byt = 0;
		if (itemID.length > 1) {
			byt = Integer.valueOf(itemID[1]);
		}
		// The data value is cast to byte, so 200 wraps to -56.
		ItemStack IS = new ItemStack(Material.getMaterial(id), amount, (byte) byt);
		ItemMeta IM = IS.getItemMeta();
		IM.setDisplayName(name);

		// A single empty line counts as no lore, so no blank tooltip line appears.
		if (lore.size() == 1 && lore.get(0).equals("")) {
			lore = new ArrayList<String>();
		}

		IM.setLore(lore);
		IM.spigot().setUnbreakable(true);
		IM.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		IM.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
		IM.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		IM.addItemFlags(ItemFlag.HIDE_DESTROYS);
		IM.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		IS.setItemMeta(IM);
		return IS;
	}
}
