// Stand-in.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
	private final String name;
	private final EntityPlayer handle;
	public Location location;
	public boolean op;

	public CraftPlayer(String name, EntityPlayer handle, Location location) {
		this.name = name;
		this.handle = handle;
		this.location = location;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Ignores the permission name: only ops pass, unlike Bukkit's per-node checks.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
