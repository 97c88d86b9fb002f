// Stand-in.
package org.bukkit.craftbukkit.v1_8_R3;

import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

public class CraftWorld implements World {
	private final WorldServer handle = new WorldServer();

	public WorldServer getHandle() {
		return handle;
	}

	public Block getBlockAt(int x, int y, int z) {
		// Stone below y 64 and air above, instead of the world's real blocks.
		return new Block(this, x, y, z, y < 64 ? Material.STONE : Material.AIR);
	}
}
