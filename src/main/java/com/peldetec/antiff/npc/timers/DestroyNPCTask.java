/*
 * A one-shot task that removes the NPC registered for one player when it runs.
 */
package com.peldetec.antiff.npc.timers;

import com.peldetec.antiff.npc.NPCManager;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class DestroyNPCTask extends BukkitRunnable {
    /**
     * The player whose NPC this task removes, captured when the task is scheduled.
     */
    private Player player;

    public DestroyNPCTask(Player player) {
        this.player = player;
    }

    public void run() {
        if(NPCManager.getNPC(this.player) == null){
            NPCManager.destroyNPC(player);
            this.cancel();
        }
        NPCManager.destroyNPC(player);
    }
}
