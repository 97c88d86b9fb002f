// Stand-in.
package net.minecraft.server.v1_8_R3;

import org.bukkit.util.Vector;

public class PacketPlayOutEntityTeleport implements Packet {
	private final String entity;

	/**
	 * Keeps only id and position as text; the server's packet stores numbers.
	 */
	public PacketPlayOutEntityTeleport(Entity entity) {
		Vector position = entity.position;
		this.entity = entity.getId() + " (" + position.getX() + ", " + position.getY() + ", " + position.getZ() + ")";
	}

	public String toString() {
		return getClass().getSimpleName() + " " + entity;
	}
}
