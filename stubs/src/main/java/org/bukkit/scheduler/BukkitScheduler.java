/* Stand-in for the Bukkit API: only the members the plug-in calls, written for this project. Not the real API. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** A task waits for the server's next tick, which runs it on the server's main thread. */
public class BukkitScheduler {
	private final List<Runnable> pending = new ArrayList<Runnable>();

	public void runTask(Plugin plugin, Runnable task) {
		pending.add(task);
	}

	/** Called by the stand-in server at each tick. */
	public void tick() {
		while (!pending.isEmpty()) {
			pending.remove(0).run();
		}
	}
}
