// Stand-in for the CloudNet v2 bridge plug-in (CloudNetAPI): keeps the state and prints what it would tell the master.
package de.dytanic.cloudnet.bridge;

import de.dytanic.cloudnet.lib.server.ServerState;

import org.bukkit.plugin.java.JavaPlugin;

public class CloudServer extends JavaPlugin {

	private static CloudServer instance;
	private ServerState serverState = ServerState.LOBBY;

	public CloudServer() {
		instance = this;
	}

	public static CloudServer getInstance() {
		return instance;
	}

	public ServerState getServerState() {
		return serverState;
	}

	public void setServerStateAndUpdate(ServerState state) {
		serverState = state;
		update();
	}

	public void update() {
		System.out.println("CloudNet v2: server info sent to the master, state " + serverState);
	}

	public void changeToIngame() {
		serverState = ServerState.INGAME;
		System.out.println("CloudNet v2: server is ingame, the master starts a new server of the group");
	}
}
