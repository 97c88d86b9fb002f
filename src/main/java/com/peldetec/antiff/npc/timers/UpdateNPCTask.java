/*
 * A repeating task that walks a snapshot of every player with an NPC, removing a player's NPC when
 * their pitch is below -7.65 and calling teleport for each one.
 */
package com.peldetec.antiff.npc.timers;

import com.peldetec.antiff.npc.NPCManager;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class UpdateNPCTask extends BukkitRunnable{
    /**
     * Shared with NPCSpawnEvent, and cleared here when no NPCs remain, so the next event starts a
     * fresh task.
     */
    public static boolean running = false;

    @Override
    public void run() {
        if(NPCManager.getNPCList().size() < 1){
            running = false;
            this.cancel();
        }
        // a copy, as destroyNPC removes from the map
        for(Player player: new ArrayList<>(NPCManager.getNPCList().keySet())) {
            // In Bukkit, a negative pitch means the player is looking upward.
            if (player.getLocation().getPitch() < -7.65) NPCManager.destroyNPC(player);
            NPCManager.teleport(player);
        }
    }
}
