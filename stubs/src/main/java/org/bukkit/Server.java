/* Stand-in for the Bukkit API: only the members the plug-in calls, written for this project. Not the real API. */
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	protected final PluginManager pluginManager = new PluginManager();
	protected final BukkitScheduler scheduler = new BukkitScheduler();
	private final Thread mainThread = Thread.currentThread();
	/** Online players by lower-case name. */
	protected final Map<String, Player> players = new LinkedHashMap<String, Player>();
	/** Every line the server printed: log lines and what players were sent. */
	public final List<String> output = new ArrayList<String>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** True on the thread that started the server; the API is only to be used there. */
	public boolean isPrimaryThread() {
		return Thread.currentThread() == mainThread;
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(title, size);
	}

	/** Prints a line to the console and keeps it in output. */
	public void print(String line) {
		output.add(line);
		System.out.println(line);
	}
}
