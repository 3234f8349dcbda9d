// Stand-in for Bukkit's ItemMeta: name and lore.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.inventory.ItemFlag;

public class ItemMeta {

	private String displayName;
	private List<String> lore;
	private final Spigot spigot = new Spigot();

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	/** Flags only hide parts of the tooltip, which this stand-in does not draw. */
	public void addItemFlags(ItemFlag... flags) {
	}

	public Spigot spigot() {
		return spigot;
	}

	@Override
	public String toString() {
		return (displayName != null ? " '" + displayName + "'" : "") + (lore != null && !lore.isEmpty() ? " " + lore : "");
	}

	public static class Spigot {

		/**
		 * Ignored here; Bukkit marks the item unbreakable.
		 */
		public void setUnbreakable(boolean unbreakable) {
		}
	}
}
