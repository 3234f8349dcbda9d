// Stand-in for the CloudNet v2 server state.
package de.dytanic.cloudnet.lib.server;

public enum ServerState {
	LOBBY, INGAME, OFFLINE
}
