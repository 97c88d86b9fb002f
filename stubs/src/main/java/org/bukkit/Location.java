// Stand-in.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
	private final World world;
	private final double x, y, z;
	private final float yaw, pitch;

	/**
	 * Final fields and no setters: unlike Bukkit's Location, this one cannot change.
	 */
	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return world;
	}

	public Block getBlock() {
		return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public float getPitch() {
		return pitch;
	}

	public Vector toVector() {
		return new Vector(x, y, z);
	}

	public Vector getDirection() {
		double rotX = Math.toRadians(yaw), rotY = Math.toRadians(pitch);
		return new Vector(-Math.sin(rotX) * Math.cos(rotY), -Math.sin(rotY), Math.cos(rotX) * Math.cos(rotY));
	}
}
