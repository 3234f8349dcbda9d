// Stand-in for Bukkit's Material: the names the plug-ins and their configs use, with their 1.8 item ids.
package org.bukkit;

public enum Material {
	AIR(0), STAINED_GLASS_PANE(160), BOOK(340), COMPASS(345);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
