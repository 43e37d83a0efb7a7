// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Repeating tasks run on server ticks; the server ticks only when the console says wait.
 */
public class BukkitScheduler {
	private final List<long[]> times = new ArrayList<>();
	private final List<Runnable> tasks = new ArrayList<>();
	private long tick;

	/** The first run comes after delay ticks, and no sooner than the next tick. */
	public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		times.add(new long[] { tick + Math.max(delay, 1), Math.max(period, 1) });
	}

	public void cancelAllTasks() {
		tasks.clear();
		times.clear();
	}

	public void tick() {
		tick++;
		List<Runnable> due = new ArrayList<>();
		for (int i = 0; i < tasks.size(); i++) {
			long[] time = times.get(i);
			if (time[0] <= tick) {
				time[0] += time[1];
				due.add(tasks.get(i));
			}
		}
		for (Runnable task : due) {
			// A task cancelled by one that ran before it in this tick does not run.
			if (tasks.contains(task)) {
				try {
					task.run();
				} catch (RuntimeException e) {
					Server.log("Task threw " + e);
					e.printStackTrace();
				}
			}
		}
	}
}
