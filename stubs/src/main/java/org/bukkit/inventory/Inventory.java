/* Stand-in for the Bukkit API: only the members the plug-in calls, written for this project. Not the real API. */
package org.bukkit.inventory;

import org.bukkit.Bukkit;

/** Slots hold the stacks themselves, so an edit to a stack from getItem shows in the inventory. */
public class Inventory {
	private final String name;
	private final ItemStack[] items;

	public Inventory(String name, int size) {
		this.name = name;
		this.items = new ItemStack[size];
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	/** Like a real server, refuses a change from any thread but the server's main one. */
	public void setItem(int slot, ItemStack item) {
		if (!Bukkit.getServer().isPrimaryThread()) {
			throw new IllegalStateException("Asynchronous inventory change");
		}
		items[slot] = item;
	}
}
