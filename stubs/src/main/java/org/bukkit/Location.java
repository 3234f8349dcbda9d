// Stand-in for Bukkit's Location: the plug-ins only hand it on.
package org.bukkit;

public class Location {
}
