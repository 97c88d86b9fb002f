// Stand-in.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	private final Material type;

	public Block(World world, int x, int y, int z, Material type) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.type = type;
	}

	/**
	 * The face argument is ignored and the block one below is always returned, while Bukkit
	 * offsets by whichever face is given.
	 */
	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x, y - 1, z); // DOWN, the only face
	}

	public Material getType() {
		return type;
	}
}
