// Stand-in for the CloudNet v3 bridge helper: keeps the state and prints what it would tell CloudNet.
package de.dytanic.cloudnet.ext.bridge.bukkit;

public final class BukkitCloudNetHelper {

	private static String state = "LOBBY";

	public static String getState() {
		return state;
	}

	public static void changeToIngame() {
		state = "INGAME";
		System.out.println("CloudNet v3: service is ingame, CloudNet starts a new service of the task");
	}
}
