// Stand-in for Bukkit's scheduler: tasks wait for the console line "tick N".
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long now;

	public void runTaskLater(Plugin plugin, Runnable task, long delay) {
		// Scheduling the same Runnable again replaces its pending run, unlike Bukkit, which queues
		// both.
		tasks.put(task, now + delay);
	}

	public void tick(int ticks) {
		for (long end = now + ticks; now < end;) {
			now++;
			for (Map.Entry<Runnable, Long> task : new ArrayList<>(tasks.entrySet())) {
				if (task.getValue() <= now) {
					tasks.remove(task.getKey());
					task.getKey().run();
				}
			}
		}
	}
}
