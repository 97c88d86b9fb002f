// Stand-in.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutNamedEntitySpawn extends PacketPlayOutEntityTeleport {
	public PacketPlayOutNamedEntitySpawn(EntityHuman entity) {
		super(entity);
	}
}
