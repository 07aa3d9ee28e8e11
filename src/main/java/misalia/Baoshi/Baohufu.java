/*
 * Builds and recognizes the items defined under item in 保护符.yml and reads their 成功几率 value. Each
 * static method reloads that file on every call, so file edits apply at once. isTrueBaohufu
 * rebuilds a reference item from the candidate's display name through getBaohufuItemStack.
 * getBaohufuJilv looks the name up directly.
 */
package misalia.Baoshi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import misalia.Main.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Baohufu {
	/**
	 * A missing lore list is the only sign of an unknown entry and yields null. A missing id or
	 * fujia reads as 0, and the stack always has amount 1 with fujia as its durability.
	 */
	@SuppressWarnings("unchecked")
	public static ItemStack getBaohufuItemStack(String baohufuNameString) {
		File baohufuFile = new File(Main.thisplugin.getDataFolder(), "保护符.yml");
		FileConfiguration baohufuConfiguration = YamlConfiguration.loadConfiguration(baohufuFile);
		if (baohufuConfiguration.getList("item." + baohufuNameString + ".lore") != null) {
			String displayNameString = baohufuNameString.replaceAll("&", "§");
			int id = baohufuConfiguration.getInt("item." + baohufuNameString + ".id");
			short fujia = (short) baohufuConfiguration.getInt("item." + baohufuNameString + ".fujia");
			List<String> lore = (List<String>) baohufuConfiguration.getList("item." + baohufuNameString + ".lore");
			List<String> newLoreList = new ArrayList<String>();
			for (String oldLoreString : lore) {
				String newLoreString = oldLoreString.replaceAll("&", "§");
				newLoreList.add(newLoreString);
			}
			ItemStack baohufuItemStack = new ItemStack(id, 1, fujia);
			ItemMeta itemMeta = baohufuItemStack.getItemMeta();
			itemMeta.setDisplayName(displayNameString);
			itemMeta.setLore(newLoreList);
			baohufuItemStack.setItemMeta(itemMeta);
			return baohufuItemStack;
		}
		return null;
	}

	public static boolean isTrueBaohufu(ItemStack judgeItemStack) {
		if (judgeItemStack == null || judgeItemStack.getItemMeta() == null || judgeItemStack.getItemMeta().getDisplayName() == null || judgeItemStack.getItemMeta().getLore() == null
				|| judgeItemStack.getItemMeta().getLore().isEmpty()) {
			return false;
		}
		int judgeId = judgeItemStack.getTypeId();
		short judgeFujia = judgeItemStack.getDurability();
		ItemMeta judgeItemMeta = judgeItemStack.getItemMeta();
		String judgeDisplayerString = judgeItemMeta.getDisplayName();
		List<String> judgeLoreList = judgeItemMeta.getLore();
		// The display name is used as the config key, and the rebuilt name is that key with &
		// replaced by §. So the equality check below passes only for names that contain no &.
		ItemStack baohufuItemStack = getBaohufuItemStack(judgeDisplayerString);
		if (baohufuItemStack == null) {
			return false;
		}
		int baohufuId = baohufuItemStack.getTypeId();
		short baohufuFujia = baohufuItemStack.getDurability();
		ItemMeta baohufuItemMeta = baohufuItemStack.getItemMeta();
		String baohufuDisplayerString = baohufuItemMeta.getDisplayName();
		List<String> baohufuLoreList = baohufuItemMeta.getLore();
		// containsAll ignores order and allows extra lines, so config lore [aaa, bbb] matches item
		// lore [bbb, aaa, extra]. Stack amount is not compared.
		if (judgeId == baohufuId && judgeFujia == baohufuFujia && judgeDisplayerString.equals(baohufuDisplayerString) && judgeLoreList.containsAll(baohufuLoreList)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Only the display name is checked here, not id, durability or lore. With the default file, an
	 * item named baohu1 gets 0.6. An empty name, or a name with no lore entry, gets notBaohufuJilv
	 * from the main config.
	 */
	public static double getBaohufuJilv(ItemStack baohufuItemStack){
		if (baohufuItemStack == null|| baohufuItemStack.getItemMeta() == null || baohufuItemStack.getItemMeta().getDisplayName() == null|| baohufuItemStack.getItemMeta().getDisplayName().length()<=0) {
			return Main.thisplugin.getConfig().getDouble("notBaohufuJilv");
		}else{
			File baohufuFile = new File(Main.thisplugin.getDataFolder(), "保护符.yml");
			FileConfiguration baohufuConfiguration = YamlConfiguration.loadConfiguration(baohufuFile);
			String itemNameString = baohufuItemStack.getItemMeta().getDisplayName();
			if (baohufuConfiguration.getList("item."+itemNameString+".lore") == null) {
				return Main.thisplugin.getConfig().getDouble("notBaohufuJilv");
			}else{
				// An entry that has lore but no 成功几率 reads as 0.0, the default of getDouble.
				return baohufuConfiguration.getDouble("item."+itemNameString+".成功几率");
			}
		}
	}

}
