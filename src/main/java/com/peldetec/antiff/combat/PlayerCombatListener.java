/*
 * Tracks which players are in combat and releases per-player state when they leave. A player who
 * deals damage gets a fresh combat countdown in CombatListHandler, and on the first hit of a
 * combat spell a SpawnNPCTask is scheduled for them. The shared CombatListUpdateTask is started
 * only if its static flag says it is idle. Quitting or being kicked uninjects and drops the
 * player's Main.packets entry and clears their combat entry.
 */
package com.peldetec.antiff.combat;

import com.peldetec.antiff.Main;
import com.peldetec.antiff.combat.handlers.CombatListHandler;
import com.peldetec.antiff.combat.timers.CombatListUpdateTask;
import com.peldetec.antiff.combat.timers.SpawnNPCTask;
import com.peldetec.antiff.config.Configurations;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerCombatListener implements Listener {

	private JavaPlugin plugin;

	public PlayerCombatListener(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent e) {

		if (e.getDamager() instanceof Player) {
			if (e.isCancelled()) {
				return;
			}

			// The membership check must come before the set below, because afterwards the damager
			// is always present and no spawn task would ever start. Only a new combat spell gets
			// one.
			if (!CombatListHandler.getCombatList().containsKey(e.getDamager())) {
				// Delay and period are both 20 times the configured spawn rate, in ticks. For
				// example, a rate of 5 gives a first run after 100 ticks and another every 100
				// ticks after that.
				new SpawnNPCTask(plugin, plugin.getServer(), (Player) e.getDamager()).runTaskTimer(plugin,
						20 * Configurations.getSpawnRate(), 20 * Configurations.getSpawnRate());
			}

			// Every hit resets the countdown to the full combat time. Only the attacker is
			// tracked, not the victim.
			CombatListHandler.set((Player) e.getDamager(), Configurations.getCombatTime());
			if (!CombatListUpdateTask.running) {
				// The flag is set before scheduling, so a second hit cannot start another
				// countdown task.
				CombatListUpdateTask.running = true;
				new CombatListUpdateTask().runTaskTimer(plugin, 0, 20);
			}
		}
	}

	@EventHandler
	public void playerLeave(PlayerQuitEvent e) {
		if (Main.packets.containsKey(e.getPlayer())) {
			Main.packets.get(e.getPlayer()).uninject();
			Main.packets.remove(e.getPlayer());
		}

		if (CombatListHandler.inCombat(e.getPlayer())) {
			CombatListHandler.remove(e.getPlayer());
		}
	}

	@EventHandler
	public void playerLeave(PlayerKickEvent e) {
		if (Main.packets.containsKey(e.getPlayer())) {
			Main.packets.get(e.getPlayer()).uninject();
			Main.packets.remove(e.getPlayer());
		}

		if (CombatListHandler.inCombat(e.getPlayer())) {
			CombatListHandler.remove(e.getPlayer());
		}
	}

}
