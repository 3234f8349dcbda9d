// Stand-in for Bukkit's Sound: the sounds the configs name.
package org.bukkit;

public enum Sound {
	CHEST_OPEN
}
