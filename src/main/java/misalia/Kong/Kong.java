/*
 * Reads and edits the socket lines in an item's lore. Socket kinds and their lore come from the
 * kong YAML file in the data folder. The blank-socket line, header, footer and socket cap come
 * from the main config, with '&' turned into '§'. setKong is the entry point: the name "empty"
 * adds blank sockets inside a header/footer block, and any other configured name fills existing
 * blanks with that kind's line. Edits are written back to the wrapped ItemStack through
 * setItemMeta.
 */
package misalia.Kong;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import misalia.Main.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Kong {

	ItemStack needAddItemStack;

	public Kong(ItemStack needAddItemStack) {
		this.needAddItemStack = needAddItemStack;
	}

	/**
	 * Returns "false" when the name has no lore entry, unless it is "empty", which needs none;
	 * otherwise the chosen path gives "true", "emptyError" or "kongError". The name check is
	 * case-insensitive.
	 */
	public String setKong(String kongNameString, int amount) {
		String kongLoreString = getKongLore(kongNameString);
		
		Main.thisplugin.getLogger().info(kongLoreString);
		if (kongLoreString == null && !kongNameString.equalsIgnoreCase("empty")) {
			return "false";
		}
		if (kongNameString.equalsIgnoreCase("empty")) {
			if (startSetEmptyKong(amount)) {
				return "true";
			}else {
				return "emptyError";
			}

		} else {
			if (startSetKong(kongLoreString, amount)) {
				return "true";
			}else {
				return "kongError";
			}
		}
	}

	/**
	 * Loads the YAML file again on every call, so edits to it apply without a reload; returns null
	 * when kong.<name> has no lore key.
	 */
	public static String getKongLore(String kongNameString) {
		YamlConfiguration yamlConfiguration = YamlConfiguration
				.loadConfiguration(new File(Main.thisplugin.getDataFolder(), "孔.yml"));
		return yamlConfiguration.getString("kong." + kongNameString + ".孔位lore");
	}

	/**
	 * Compares against the config value with '&' codes turned into '§', as the empty sockets are
	 * written.
	 */
	public boolean hasEmptyKong() {
		List<String> nowItemLoreList = needAddItemStack.getItemMeta().getLore();
		String emptyKongString = Main.thisplugin.getConfig().getString("emptyKongLore").replaceAll("&", "§");
		if (nowItemLoreList != null && !nowItemLoreList.isEmpty() && nowItemLoreList.contains(emptyKongString)) {
			return true;
		}else {
			return false;
		}
	}

	private boolean isEmptyKong(String lore) {
		String emptyKongString = Main.thisplugin.getConfig().getString("emptyKongLore").replaceAll("&", "§");
		if (emptyKongString.equals(lore)) {
			return true;
		}
		return false;
	}

	public int getKongAmount() {
		int count = 0;
		List<String> nowItemLoreList = needAddItemStack.getItemMeta().getLore();
		if (needAddItemStack.getItemMeta() == null || nowItemLoreList == null || nowItemLoreList.isEmpty()) {
			return count;
		}
		for (String lore : nowItemLoreList) {
			// Because && binds tighter than ||, a line counts if it is a blank socket, contains
			// the filled marker, or contains both '<' and '>'.
			if (isEmptyKong(lore) || lore.contains("已镶嵌") || lore.contains("<") && lore.contains(">")) {
				count++;
			}
		}
		return count;
	}

	public int getEmptyKong() {
		int count = 0;
		// No blank socket at all short-circuits to 0 before the lore is scanned.
		if (!hasEmptyKong()) {
			return count;
		}
		List<String> nowItemLoreList = needAddItemStack.getItemMeta().getLore();
		if (needAddItemStack.getItemMeta() == null || nowItemLoreList == null || nowItemLoreList.isEmpty()) {
			return count;
		}
		for (String lore : nowItemLoreList) {
			if (isEmptyKong(lore)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Adds blanks only while existing sockets plus amount stay within maxSetEmptyAmount; e.g. cap
	 * 5 with 2 sockets: amount 3 gives 5 and passes, amount 4 gives 6 and fails.
	 */
	private boolean startSetEmptyKong(int amount) {
		FileConfiguration configuration = Main.thisplugin.getConfig();
		int maxSetEmptyKongNum = configuration.getInt("maxSetEmptyAmount");
		if (getKongAmount() + amount <= maxSetEmptyKongNum) {
			String emptyKongString = configuration.getString("emptyKongLore").replaceAll("&", "§");
			String kongHeadString = configuration.getString("kongHead").replaceAll("&", "§");
			String kongEndString = configuration.getString("kongEnd").replaceAll("&", "§");
			ItemMeta nowItemMeta = needAddItemStack.getItemMeta();
			List<String> nowItemLoreList = nowItemMeta.getLore();
			List<String> newItemLoreList = new ArrayList<String>();
			if (nowItemLoreList != null && !nowItemLoreList.isEmpty()) {
				newItemLoreList.addAll(nowItemLoreList);
				if (nowItemLoreList.contains(kongEndString)) {
					// Inserting at the footer's index again and again pushes the footer down each
					// time, so every new blank lands just above the last footer line.
					int kongEndIndex = nowItemLoreList.lastIndexOf(kongEndString);
					for (int i = 0; i < amount; i++) {
						newItemLoreList.add(kongEndIndex, emptyKongString);
					}
				} else {
					// With no footer yet, a fresh header, blanks and footer block is appended
					// after the existing lore.
					newItemLoreList.add(kongHeadString);
					for (int i = 0; i < amount; i++) {
						newItemLoreList.add(emptyKongString);
					}
					newItemLoreList.add(kongEndString);
				}
			} else {
				newItemLoreList.add(kongHeadString);
				for (int i = 0; i < amount; i++) {
					newItemLoreList.add(emptyKongString);
				}
				newItemLoreList.add(kongEndString);
			}
			nowItemMeta.setLore(newItemLoreList);
			needAddItemStack.setItemMeta(nowItemMeta);
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Needs at least amount blanks and the header line in the lore. Each outer pass replaces the
	 * first remaining blank, so amount 2 fills the two topmost blanks.
	 */
	private boolean startSetKong(String lore, int amount) {
		FileConfiguration configuration = Main.thisplugin.getConfig();
		if (amount <= getEmptyKong()) {
			String kongHeadString = configuration.getString("kongHead").replaceAll("&", "§");
			ItemMeta nowItemMeta = needAddItemStack.getItemMeta();
			List<String> nowItemLoreList = nowItemMeta.getLore();
			if (nowItemLoreList == null || nowItemLoreList.isEmpty()) {
				return false;
			}
			if (nowItemLoreList.contains(kongHeadString)) {
				List<String> newItemLoreList = new ArrayList<String>();
				newItemLoreList.addAll(nowItemLoreList);
				for (int i = 0; i < amount; i++) {
					for (int j = 0; j < nowItemLoreList.size(); j++) {
						if (isEmptyKong(newItemLoreList.get(j))) {
							newItemLoreList.set(j, lore);
							break;
						}
					}
				}
				nowItemMeta.setLore(newItemLoreList);
				needAddItemStack.setItemMeta(nowItemMeta);
				return true;
			}else {
				return false;
			}
		} else {
			return false;
		}
	}
}
