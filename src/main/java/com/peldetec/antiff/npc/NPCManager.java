/*
 * Creates, moves and removes a fake player entity for each real player, built from server
 * internals by reflection and shown through packets handed to Reflections.sendPacket for that
 * player. NPCList maps each player to the internal entity object. spawnNPC adds an entry only
 * after all three packets are sent and then fires NPCSpawnEvent, while destroyNPC removes the
 * entry after the destroy packet. getLocation supplies the position used for both spawning and
 * teleporting, and every reflective failure is printed and swallowed.
 */
package com.peldetec.antiff.npc;

import com.peldetec.antiff.npc.events.NPCSpawnEvent;
import com.peldetec.antiff.util.Reflections;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class NPCManager {

	/**
	 * Holds at most one entity per player, because spawnNPC refuses a second.
	 */
	private static HashMap<Player, Object> NPCList = new HashMap<>();

	public static HashMap<Player, Object> getNPCList() {
		return NPCList;
	}

	public static Object getNPC(Player player) {
		return (NPCList.containsKey(player) ? NPCList.get(player) : null);
	}

	public static void removeNPC(Player player) {
		if (NPCList.containsKey(player))
			NPCList.remove(player);
	}

	private static void addNPC(Player player, Object npc) {
		NPCList.put(player, npc);
	}

	public static void spawnNPC(JavaPlugin plugin, Server server, Player player) {
		if (getNPC(player) != null) {
			return;
		}
		try {
			// The action constants are static fields read from the third nested class that
			// PacketPlayOutPlayerInfo declares.
			Object enumAddPlayer = Reflections.getNMSClass("{nms}.PacketPlayOutPlayerInfo").getDeclaredClasses()[2]
					.getField("ADD_PLAYER").get(null);
			Object enumRemovePlayer = Reflections.getNMSClass("{nms}.PacketPlayOutPlayerInfo").getDeclaredClasses()[2]
					.getField("REMOVE_PLAYER").get(null);
			Constructor<?> entityPlayer = Reflections.getNMSClass("{nms}.EntityPlayer").getConstructor(
					Reflections.getNMSClass("{nms}.MinecraftServer"), Reflections.getNMSClass("{nms}.WorldServer"),
					GameProfile.class,
					Reflections.getNMSClass("{nms}.PlayerInteractManager"));
			Object craftWorld = player.getWorld();
			// Builds the interaction manager from the world's internal handle, which CraftWorld's
			// getHandle returns.
			Object playerInteractManager = Reflections.getNMSClass("{nms}.PlayerInteractManager")
					.getConstructor(Reflections.getNMSClass("{nms}.World")).newInstance(
							craftWorld.getClass().getMethod("getHandle").invoke(craftWorld));
			// The entity sits in a one-element EntityPlayer array because the info packet
			// constructor takes that array. Element 0 is the entity itself.
			Object npc = Array.newInstance(Reflections.getNMSClass("{nms}.EntityPlayer"), 1);
			Array.set(npc, 0,
					entityPlayer.newInstance(server.getClass().getMethod("getServer").invoke(server),
							craftWorld.getClass().getMethod("getHandle").invoke(craftWorld),
							new GameProfile(UUID.randomUUID(), ""), playerInteractManager));
			// Places the entity at the offset position before any spawn packet is built, so the
			// spawn packet carries that position.
			Array.get(npc, 0).getClass().getMethod("teleportTo", Location.class, boolean.class)
					.invoke(Array.get(npc, 0), getLocation(player.getLocation()), false);

			Constructor<?> packetPlayOutPlayerInfo = Reflections.getNMSClass("{nms}.PacketPlayOutPlayerInfo")
					.getConstructors()[1];
			Constructor<?> packetPlayOutNamedEntitySpawn = Reflections.getNMSClass("{nms}.PacketPlayOutNamedEntitySpawn")
					.getConstructor(Reflections.getNMSClass("{nms}.EntityHuman"));

			// Order matters here. The info entry is added so the client knows the profile when the
			// spawn packet arrives, and it is removed again right after the spawn.
			Reflections.sendPacket(player, packetPlayOutPlayerInfo.newInstance(enumAddPlayer, npc));
			Reflections.sendPacket(player, packetPlayOutNamedEntitySpawn.newInstance(Array.get(npc, 0)));
			Reflections.sendPacket(player, packetPlayOutPlayerInfo.newInstance(enumRemovePlayer, npc));

			// The entity is recorded only after every packet succeeded. An earlier exception
			// leaves no entry, so the next spawn run tries again.
			addNPC(player, Array.get(npc, 0));
			Bukkit.getPluginManager().callEvent(new NPCSpawnEvent(plugin, player));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static int getNPCId(Player player) {
		Object npc = getNPC(player);
		try {
			// Returns 0 when the call fails. This includes a player with no entity, since getClass
			// on null throws inside the try.
			return (Integer) npc.getClass().getMethod("getId").invoke(npc);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static void destroyNPC(Player player) {
		if (getNPC(player) == null) {
			return;
		}
		try {
			// The destroy packet takes an int array of ids, here holding the single id of this
			// player's entity.
			Object npcid = Array.newInstance(int.class, 1);
			Array.set(npcid, 0, getNPCId(player));
			Reflections.sendPacket(player, Reflections.getNMSClass("{nms}.PacketPlayOutEntityDestroy")
					.getConstructors()[1].newInstance(npcid));
			// Removal happens after sending, so if building or sending the packet throws, the
			// entry stays and a later call retries.
			removeNPC(player);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void teleport(Player player) {
		if (getNPC(player) == null) {
			return;
		}
		Object npc = getNPC(player);
		try {
			// Moves the stored entity to a freshly computed offset position, then sends a teleport
			// packet built from that entity. This keeps the server-side object and the client's
			// view in step.
			npc.getClass().getMethod("teleportTo", Location.class, boolean.class).invoke(
					npc, getLocation(player.getLocation()), false);
			Reflections.sendPacket(player, Reflections.getNMSClass("{nms}.PacketPlayOutEntityTeleport")
					.getConstructor(Reflections.getNMSClass("{nms}.Entity")).newInstance(npc));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Offsets 1.5 blocks along the view direction and 3 blocks up. For example, at (0, 64, 0)
	 * looking along +x the result is (1.5, 67, 0).
	 */
	public static Location getLocation(Location location) {
		Vector vector = location.toVector();
		Vector direction = location.getDirection();
		vector = vector.add(direction.multiply(1.5D)).add(new Vector(0, 3, 0));
		return vector.toLocation(location.getWorld());
	}

}
