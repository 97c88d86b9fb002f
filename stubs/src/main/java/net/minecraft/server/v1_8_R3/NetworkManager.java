// Stand-in.
package net.minecraft.server.v1_8_R3;

import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;

public class NetworkManager {
	public final EmbeddedChannel channel = new EmbeddedChannel();

	public NetworkManager() {
		// A no-op handler; on a server, packet_handler is the NetworkManager itself.
		channel.pipeline().addLast("packet_handler", new ChannelInboundHandlerAdapter());
	}
}
