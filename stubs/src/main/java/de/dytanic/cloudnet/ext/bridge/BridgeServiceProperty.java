// Stand-in for the CloudNet v3 bridge's service properties.
package de.dytanic.cloudnet.ext.bridge;

public enum BridgeServiceProperty {
	IS_IN_GAME
}
