/* Stand-in for the Bukkit API: only the members the plug-in calls, written for this project. Not the real API. */
package org.bukkit.inventory;

public class EntityEquipment {
	private final PlayerInventory inventory;

	public EntityEquipment(PlayerInventory inventory) {
		this.inventory = inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}
}
