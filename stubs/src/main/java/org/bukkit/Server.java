// Stand-in.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();

	/**
	 * Returns nothing in this stub, where Bukkit's broadcast returns the number of players who
	 * were sent the message.
	 */
	void broadcast(String message, String permission);

	boolean dispatchCommand(CommandSender sender, String commandLine);

	CommandSender getConsoleSender();
}
