package de.lorderel;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;

/**
 * Talks to the BungeeCord proxy on the channel "BungeeCord".
 */
public class BungeeListener implements PluginMessageListener {

	@Override
	public void onPluginMessageReceived(String channel, Player player, byte[] message) {
	}

	/** Sends a BungeeCord subchannel message, for example "Connect" with the target server. */
	public static void sendToBungee(Player p, String subchannel, String argument, String extra) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (DataOutputStream out = new DataOutputStream(bytes)) {
			out.writeUTF(subchannel);
			out.writeUTF(argument);
			// With a null extra, only two strings are written, as a Connect message with just the
			// target server needs.
			if (extra != null) {
				out.writeUTF(extra);
			}
		} catch (IOException e) {
			// writeUTF throws once a string passes 65535 encoded bytes; the message is still sent
			// with the strings written before.
			e.printStackTrace();
		}
		// The outgoing channel has to be registered first, or Bukkit refuses to send.
		p.sendPluginMessage(ReplayAddon.getInstance(), "BungeeCord", bytes.toByteArray());
	}
}
