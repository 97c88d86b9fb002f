// Stand-in.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInUseEntity implements Packet {
	private int a;

	public PacketPlayInUseEntity(int a) {
		this.a = a;
	}
}
