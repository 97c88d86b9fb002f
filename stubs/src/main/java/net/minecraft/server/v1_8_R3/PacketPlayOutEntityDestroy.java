// Stand-in.
package net.minecraft.server.v1_8_R3;

import java.util.Arrays;

public class PacketPlayOutEntityDestroy implements Packet {
	private int[] ids;

	public PacketPlayOutEntityDestroy() {
	}

	public PacketPlayOutEntityDestroy(int... ids) {
		this.ids = ids;
	}

	public String toString() {
		return "PacketPlayOutEntityDestroy " + Arrays.toString(ids);
	}
}
