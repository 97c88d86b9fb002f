/*
 * Reports a player whose client attacks that player's bait NPC. inject reaches the Netty channel
 * by reflection, through the connection and its network manager, and adds this handler ahead of
 * packet_handler. channelRead then inspects each inbound packet before passing it on.
 */
package com.peldetec.antiff.handler;

import com.peldetec.antiff.npc.NPCManager;
import com.peldetec.antiff.util.Reflections;

import io.netty.channel.Channel;
import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;

import java.lang.reflect.Field;

import org.bukkit.entity.Player;

public class PacketInjector extends ChannelDuplexHandler {

	private Player player;
	private Channel channel;

	public PacketInjector(Player player) {
		this.player = player;
	}

	public void inject() {
		try {
			Object connection = Reflections.getConnection(player);
			Object networkManager = connection.getClass().getField("networkManager").get(connection);
			channel = (Channel) networkManager.getClass().getField("channel").get(networkManager);
			// Netty throws if the name antiff is already taken or packet_handler is absent; the
			// catch below only prints that exception.
			channel.pipeline().addBefore("packet_handler", "antiff", this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void uninject() {
		channel.pipeline().remove(this);
	}

	@Override
	public void channelRead(ChannelHandlerContext ctx, Object packet) throws Exception {
		if (NPCManager.getNPC(player) != null && Reflections.getNMSClass("{nms}.PacketPlayInUseEntity").isInstance(packet)) {
			Field entityId = packet.getClass().getDeclaredField("a");
			entityId.setAccessible(true);
			if (entityId.getInt(packet) == NPCManager.getNPCId(player)) {
				PlayerHandler.playerCaughtHacking(player);
			}
		}
		// Runs even after a report, so the server still receives every packet.
		super.channelRead(ctx, packet);
	}

}
