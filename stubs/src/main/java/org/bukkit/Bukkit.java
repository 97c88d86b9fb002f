// Stand-in.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	/**
	 * Reaches every player here; Bukkit limits it to the bukkit.broadcast.user permission.
	 */
	public static void broadcastMessage(String message) {
		server.broadcast(message, null);
	}

	public static void broadcast(String message, String permission) {
		server.broadcast(message, permission);
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		return server.dispatchCommand(sender, commandLine);
	}

	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}
}
