/*
 * Looks up server classes whose package carries the running server's version, and reaches a
 * player's connection through getHandle and the playerConnection field.
 */
package com.peldetec.antiff.util;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Reflections {

	public static Class<?> getNMSClass(String name) throws ClassNotFoundException {
		// With a server class in org.bukkit.craftbukkit.v1_8_R3, part 3 is v1_8_R3, so
		// {nms}.Packet becomes net.minecraft.server.v1_8_R3.Packet.
		String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
		return Class.forName(name.replace("{nms}", "net.minecraft.server." + version));
	}

	public static Object getConnection(Player player) throws ReflectiveOperationException {
		Object handle = player.getClass().getMethod("getHandle").invoke(player);
		return handle.getClass().getField("playerConnection").get(handle);
	}

	public static void sendPacket(Player player, Object packet) {
		try {
			Object connection = getConnection(player);
			// Failures are printed, not thrown, so the caller cannot tell that a send failed.
			connection.getClass().getMethod("sendPacket", getNMSClass("{nms}.Packet")).invoke(connection, packet);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
