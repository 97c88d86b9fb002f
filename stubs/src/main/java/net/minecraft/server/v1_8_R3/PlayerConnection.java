// Stand-in.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {
	public final NetworkManager networkManager = new NetworkManager();
	private final String name;

	public PlayerConnection(String name) {
		this.name = name;
	}

	/**
	 * Prints each packet for the tests to read; the server's connection does not.
	 */
	public void sendPacket(Packet packet) {
		System.out.println(name + " <- " + packet);
		networkManager.channel.writeAndFlush(packet);
	}
}
