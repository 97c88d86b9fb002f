// Stand-in.
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

public class EntityPlayer extends EntityHuman {
	public PlayerConnection playerConnection;

	/**
	 * Ignores all arguments, unlike the server's EntityPlayer, which uses them.
	 */
	public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager manager) {
	}
}
