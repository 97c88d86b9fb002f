// Stand-in.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Entity {
	private static int entityCount;
	private final int id = ++entityCount;
	Vector position;

	public int getId() {
		return id;
	}

	public void teleportTo(Location location, boolean portal) {
		position = location.toVector();
	}
}
