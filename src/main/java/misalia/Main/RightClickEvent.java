/*
 * Turns a held locked gem into its usable form when the player right-clicks air or a block. The
 * held item's display name, with '&' made '§', builds a Baoshi, and only stacks it accepts as
 * unlockable are converted.
 */
package misalia.Main;

import misalia.Baoshi.Baoshi;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class RightClickEvent implements Listener{

	@EventHandler
	public void onRightClick(PlayerInteractEvent e) {
		if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		Player player = e.getPlayer();
		EntityEquipment equipment = player.getEquipment();
		ItemStack itemStackInHand = equipment.getItemInHand();
		// Items without meta or a display name are ignored.
		if (itemStackInHand != null && itemStackInHand.getItemMeta() != null && itemStackInHand.getItemMeta().getDisplayName() != null) {
			String itemNameString = itemStackInHand.getItemMeta().getDisplayName().replaceAll("&", "§");
			Baoshi baoshi = new Baoshi(itemNameString);
			if (baoshi.isTrueUnlockBaoshi(itemStackInHand)) {
				Baoshi.unlockConvertBaoshi(itemStackInHand);
			}
		}
	}
}
