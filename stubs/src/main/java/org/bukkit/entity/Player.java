// Stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends Entity, CommandSender {
	String getName();

	Location getLocation();

	World getWorld();

	boolean hasPermission(String permission);
}
