// Stand-in.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private static final List<BukkitRunnable> tasks = new ArrayList<>();
	private static long currentTick;
	private long dueTick, period;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.dueTick = currentTick + Math.max(delay, 1);
		this.period = period;
		tasks.add(this);
	}

	public void runTaskLater(JavaPlugin plugin, long delay) {
		runTaskTimer(plugin, delay, 0);
	}

	public void cancel() {
		tasks.remove(this);
	}

	public static void tick() {
		currentTick++;
		for (BukkitRunnable task : new ArrayList<>(tasks)) {
			if (tasks.contains(task) && task.dueTick <= currentTick) {
				try {
					task.run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
				task.dueTick += task.period;
				// Period 0 runs once here; Bukkit's runTaskTimer repeats such a task every tick.
				if (task.period == 0) {
					tasks.remove(task);
				}
			}
		}
	}
}
