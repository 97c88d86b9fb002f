/*
 * Repeating task tied to one player's combat spell. Each run asks NPCManager to spawn the fake
 * entity for that player. The task cancels itself once the countdown task has stopped or the
 * player has left the combat list.
 */
package com.peldetec.antiff.combat.timers;

import com.peldetec.antiff.combat.handlers.CombatListHandler;
import com.peldetec.antiff.npc.NPCManager;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class SpawnNPCTask extends BukkitRunnable {

	private JavaPlugin plugin;
	private Server server;
	private Player player;

	public SpawnNPCTask(JavaPlugin plugin, Server server, Player player) {
		this.plugin = plugin;
		this.server = server;
		this.player = player;
	}

	public void run() {
		if (!CombatListUpdateTask.running || !CombatListHandler.getCombatList().containsKey(player)) {
			this.cancel();
			return;
		}
		
		Location loc = player.getLocation();
		// Skips this run without cancelling when the block below is air or the player looks
		// upward. Negative pitch points upward, so a pitch of -7.65 degrees or steeper blocks the
		// spawn.
		if (loc.getBlock().getRelative(BlockFace.DOWN).getType() == Material.AIR || loc.getPitch() <= -7.65) {
			return;
		}

		// spawnNPC returns early if this player already has an entry, so repeated runs do not
		// stack entities.
		NPCManager.spawnNPC(plugin, server, player);
	}
}
