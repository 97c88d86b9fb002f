/*
 * Counts down each player's combat value once per run and drops players whose value reaches zero.
 * When the list is empty it clears the shared running flag and cancels itself.
 */
package com.peldetec.antiff.combat.timers;

import com.peldetec.antiff.combat.handlers.CombatListHandler;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class CombatListUpdateTask extends BukkitRunnable {

	public static boolean running = false;

	public void run() {
		if (CombatListHandler.getCombatList().size() < 1) {
			running = false;
			this.cancel();
		}
		// iterate over a copy, entries are removed inside the loop
		for (Player player : new ArrayList<>(CombatListHandler.getCombatList().keySet())) {
			Integer value = CombatListHandler.getCombatList().get(player);
			// A value of 1 is removed rather than stored as 0. A combat time of 10 therefore ends
			// after ten runs, which is ten seconds at the 20-tick period.
			if (value - 1 == 0) {
				CombatListHandler.remove(player);
			} else {
				CombatListHandler.set(player, value - 1);
			}
		}
	}

}
