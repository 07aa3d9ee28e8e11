/* Stand-in for the Bukkit API: only the members the plug-in calls, written for this project. Not the real API. */
package org.bukkit;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	/** Called by the stand-in server when it starts. */
	public static void setServer(Server newServer) {
		server = newServer;
	}
}
