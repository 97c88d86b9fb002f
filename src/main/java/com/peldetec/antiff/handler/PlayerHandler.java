/*
 * Announces a flagged player and runs the configured console commands for them, deferred to the
 * server's main thread through the scheduler. The static plugin field is set only by the
 * constructor, so an instance must exist before playerCaughtHacking is called.
 */
package com.peldetec.antiff.handler;

import com.peldetec.antiff.config.Configurations;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerHandler implements Listener {

	private static JavaPlugin plugin;

	public PlayerHandler(JavaPlugin p) {
		plugin = p;
	}

	public static void playerCaughtHacking(Player player) {
		new BukkitRunnable() {

			@Override
			public void run() {

				// "ALL" broadcasts to everyone and "STAFF" sends only to holders of the
				// antiff.notify permission. Any other value sends no message, but the commands
				// still run in every case.
				switch (Configurations.getReportType()) {
				case "ALL":
					Bukkit.broadcastMessage(Configurations.getReportMessage().replaceAll("%player%", player.getName()));
					break;
				case "STAFF":
					Bukkit.broadcast(Configurations.getReportMessage().replaceAll("%player%", player.getName()), "antiff.notify");
					break;
				default:
					break;
				}

				for (String s : Configurations.getCommands()) {
					// Each command gets the player name substituted, its first slash dropped and &
					// turned into the section sign. For example, "/kick %player% &cBye" for Steve
					// becomes "kick Steve §cBye".
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s
							.replaceAll("%player%", player.getName())
							.replaceFirst("/", "")
							.replaceAll("&", "§"));
				}

			}

		}.runTaskLater(plugin, 0);

	}

}
