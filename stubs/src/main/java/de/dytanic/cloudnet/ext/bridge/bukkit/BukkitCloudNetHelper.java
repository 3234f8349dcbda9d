// Stand-in for the CloudNet v3 bridge helper: keeps the state and prints what it would tell CloudNet.
package de.dytanic.cloudnet.ext.bridge.bukkit;

import de.dytanic.cloudnet.ext.bridge.BridgeServiceProperty;

public final class BukkitCloudNetHelper {

	private static String state = "LOBBY";

	public static String getState() {
		return state;
	}

	public static void changeToIngame() {
		// The state comes back from CloudNet as a string of its own, equal to the property's name.
		state = new String(BridgeServiceProperty.IS_IN_GAME.toString());
		System.out.println("CloudNet v3: service is ingame, CloudNet starts a new service of the task");
	}
}
