/* Stand-in for the Bukkit API: only the members the plug-in calls, written for this project. Not the real API. */
package org.bukkit.inventory;

/** 36 slots; 0 to 8 are the hotbar, one of which is held. */
public class PlayerInventory extends Inventory {
	private int heldItemSlot;

	public PlayerInventory() {
		super("container.inventory", 36);
	}

	/** Each stack goes into the first empty slot; with none left it is lost. */
	public void addItem(ItemStack... stacks) {
		for (ItemStack stack : stacks) {
			for (int slot = 0; slot < getSize(); slot++) {
				if (getItem(slot) == null) {
					setItem(slot, stack);
					break;
				}
			}
		}
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}

	public ItemStack getItemInHand() {
		return getItem(heldItemSlot);
	}
}
