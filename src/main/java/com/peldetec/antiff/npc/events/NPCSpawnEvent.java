/*
 * Creating this event schedules the NPC timers for a player. It starts the shared repeating update
 * task only when a static flag says none is running, then schedules a one-shot task that removes
 * this player's NPC.
 */
package com.peldetec.antiff.npc.events;

import com.peldetec.antiff.npc.timers.DestroyNPCTask;
import com.peldetec.antiff.npc.timers.UpdateNPCTask;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

public class NPCSpawnEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    public NPCSpawnEvent(JavaPlugin plugin, Player player){
        // The flag keeps to a single update task, which runs every 4 ticks with no initial delay.
        if(!UpdateNPCTask.running) {
            new UpdateNPCTask().runTaskTimer(plugin, 0L, 4L);
            UpdateNPCTask.running = true;
        }
        // Removal runs 24 ticks after construction, which is 1.2 seconds at 20 ticks per second.
        new DestroyNPCTask(player).runTaskLater(plugin, 24L);
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
