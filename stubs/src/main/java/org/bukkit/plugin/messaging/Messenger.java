// Stand-in for Bukkit's Messenger: keeps which channels plug-ins may send on.
package org.bukkit.plugin.messaging;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.Plugin;

public class Messenger {

	private final Set<String> outgoing = new HashSet<>();

	public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
		outgoing.add(channel);
	}

	/**
	 * Ignored: this stub never delivers incoming messages, unlike Bukkit.
	 */
	public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
	}

	public boolean isOutgoingChannelRegistered(String channel) {
		return outgoing.contains(channel);
	}
}
