/*
 * Reads one entry of 宝石.yml, keyed by the constructor string, and turns it into two item forms.
 * The normal item carries the description lore, and the locked item carries two fixed marker
 * lines. Both isTrue methods build the normal item from config and compare the candidate's id,
 * durability and name against it, so both return false unless description lore is configured.
 * unlockConvertBaoshi turns a locked item into the normal form in place by swapping its lore.
 */
package misalia.Baoshi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import misalia.Main.Main;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * 根据宝石.yml中的配置生成和判断宝石物品
 */
public class Baoshi {
	/**
	 * Loaded once when the object is built, so Main.thisplugin must be set first, and later file
	 * edits need a new instance.
	 */
	private YamlConfiguration baoshiConfiguration = YamlConfiguration.loadConfiguration(new File(Main.thisplugin.getDataFolder(), "宝石.yml"));
	/**
	 * Serves both as the config key under item and, unchanged, as the display name given to built
	 * stacks.
	 */
	String baoshiString;

	public Baoshi(String baoshiString) {
		this.baoshiString = baoshiString;
	}

	/**
	 * 获取宝石的id，配置中没有时返回0
	 * 
	 * @return int型宝石id
	 */
	public int getBaoshiId() {
		return baoshiConfiguration.getInt("item." + baoshiString + ".id");
	}

	/**
	 * 获取宝石的附加值，配置中没有时返回0
	 * 
	 * @return short型附加值
	 */
	public short getBaoshiFujia() {
		return (short) baoshiConfiguration.getInt("item." + baoshiString + ".fujia");
	}

	/**
	 * 获取宝石的描述lore，没有配置时返回null
	 * 
	 * @return list
	 */
	@SuppressWarnings("unchecked")
	public List<String> getBaoshiShowLoreList() {
		// Each call returns a fresh list with & turned into §.
		List<String> showLoreList = (List<String>) baoshiConfiguration.getList("item." + baoshiString + ".宝石描述lore");
		if (showLoreList == null || showLoreList.isEmpty()) {
			return null;
		} else {
			List<String> newLoreList = new ArrayList<String>();
			for (String lore : showLoreList) {
				newLoreList.add(lore.replaceAll("&", "§"));
			}
			return newLoreList;
		}

	}

	/**
	 * Returns null when the key is absent. The default file sets SuperKong, the entry that the
	 * default 孔.yml defines.
	 */
	public String getXiangqianKong() {
		return baoshiConfiguration.getString("item." + baoshiString + ".要镶嵌的孔");
	}
	
	/**
	 * 返回宝石替换属性的List
	 * @return 替换属性列表
	 */
	@SuppressWarnings("unchecked")
	public List<String> getBaoshiAttribute() {
		List<String> newLoreList = new ArrayList<String>();
		for (String oldLoreString : (List<String>) baoshiConfiguration.getList("item." + baoshiString + ".要替换的属性")) {
			String newLoreString = oldLoreString.replaceAll("&", "§");
			newLoreList.add(newLoreString);
		}

		return newLoreList;
	}


	/**
	 * 判断物品是否为该类型的宝石
	 * 
	 * @param judgeItemStack
	 * @return true或false
	 */
	public boolean isTrueBaoshi(ItemStack judgeItemStack) {
		if (judgeItemStack == null || judgeItemStack.getItemMeta() == null || judgeItemStack.getItemMeta().getDisplayName() == null || judgeItemStack.getItemMeta().getLore() == null
				|| judgeItemStack.getItemMeta().getLore().isEmpty()) {
			return false;
		}
		int judgeId = judgeItemStack.getTypeId();
		short judgeFujia = judgeItemStack.getDurability();
		ItemMeta judgeItemMeta = judgeItemStack.getItemMeta();
		String judgeDisplayerString = judgeItemMeta.getDisplayName();
		List<String> judgeLoreList = judgeItemMeta.getLore();
		// The reference is built with amount 1 and amount is never compared, so stacks of any size
		// match.
		ItemStack baoshiItemStack = getBaoshiItemStack(1);
		if (baoshiItemStack != null) {
			int BaoshiId = baoshiItemStack.getTypeId();
			short BaoshiFujia = baoshiItemStack.getDurability();
			ItemMeta baoshiItemMeta = baoshiItemStack.getItemMeta();
			String baoshiDisplayerString = baoshiItemMeta.getDisplayName();
			List<String> baoshiLoreList = baoshiItemMeta.getLore();
			// containsAll lets the candidate carry extra lore lines in any order after or among
			// the description lines.
			if (judgeId == BaoshiId && judgeFujia == BaoshiFujia && judgeDisplayerString.equals(baoshiDisplayerString) && judgeLoreList.containsAll(baoshiLoreList)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 返回构造方法中指定类型的宝石ItemStack，包括id，附加值，显示描述（不包括要替换的属性）
	 * 
	 * @param amount
	 * @return 宝石ItemStack
	 */
	public ItemStack getBaoshiItemStack(int amount) {
		List<String> showLoreList = getBaoshiShowLoreList();
		int id = getBaoshiId();
		short fujia = getBaoshiFujia();
		if (showLoreList == null || showLoreList.isEmpty()) {
			return null;
		} else {
			ItemStack baoshiItemStack = new ItemStack(id, amount, fujia);
			ItemMeta baoshiItemMeta = baoshiItemStack.getItemMeta();
			baoshiItemMeta.setDisplayName(baoshiString);
			baoshiItemMeta.setLore(showLoreList);
			baoshiItemStack.setItemMeta(baoshiItemMeta);
			return baoshiItemStack;
		}
	}
	
	
	/**
	 * 获取待解锁的宝石ItemStack
	 * @param amount
	 * @return 待解锁宝石ItemStack
	 */
	public ItemStack getUnlockBaoshiItemStack(int amount){
		List<String> showLoreList = getBaoshiShowLoreList();
		int id = getBaoshiId();
		short fujia = getBaoshiFujia();
		if (showLoreList == null || showLoreList.isEmpty()) {
			return null;
		} else {
			ItemStack baoshiItemStack = new ItemStack(id, amount, fujia);
			ItemMeta baoshiItemMeta = baoshiItemStack.getItemMeta();
			baoshiItemMeta.setDisplayName(baoshiString);
			// These two lines replace the description lore and are exactly what isTrueUnlockBaoshi
			// checks. The description must still be configured, or null is returned.
			List<String> loresList = new ArrayList<String>();
			loresList.add("§a[待解锁宝石]");
			loresList.add("§c右键宝石解锁");
			baoshiItemMeta.setLore(loresList);
			baoshiItemStack.setItemMeta(baoshiItemMeta);
			return baoshiItemStack;
		}
	}
	
	public static void unlockConvertBaoshi(ItemStack unlockBaoshiItemStack){
		// & is turned into § before the lookup because the stored display name is used as the
		// config key. Id, durability and name stay as they are, and only the lore becomes the
		// description.
		Baoshi baoshi = new Baoshi(unlockBaoshiItemStack.getItemMeta().getDisplayName().replaceAll("&", "§"));
		List<String> showList = baoshi.getBaoshiShowLoreList();
		ItemMeta itemMeta = unlockBaoshiItemStack.getItemMeta();
		itemMeta.setLore(showList);
		// getItemMeta returns a copy, so the edited meta must be set back for the change to stick.
		unlockBaoshiItemStack.setItemMeta(itemMeta);
	}
	
	
	/**
	 * 根据已经实例化的宝石类判断物品是否为待解锁的宝石
	 * @param judgeItemStack
	 * @return true或false
	 */
	public boolean isTrueUnlockBaoshi(ItemStack judgeItemStack) {
		if (judgeItemStack == null || judgeItemStack.getItemMeta() == null || judgeItemStack.getItemMeta().getDisplayName() == null || judgeItemStack.getItemMeta().getLore() == null
				|| judgeItemStack.getItemMeta().getLore().isEmpty()) {
			return false;
		}
		int judgeId = judgeItemStack.getTypeId();
		short judgeFujia = judgeItemStack.getDurability();
		ItemMeta judgeItemMeta = judgeItemStack.getItemMeta();
		String judgeDisplayerString = judgeItemMeta.getDisplayName();
		ItemStack baoshiItemStack = getBaoshiItemStack(1);
		if (baoshiItemStack != null) {
			int BaoshiId = baoshiItemStack.getTypeId();
			short BaoshiFujia = baoshiItemStack.getDurability();
			ItemMeta baoshiItemMeta = baoshiItemStack.getItemMeta();
			String baoshiDisplayerString = baoshiItemMeta.getDisplayName();
			List<String> judgeLoreList = judgeItemMeta.getLore();
			// The name matches ignoring case, and only the first two lore lines are checked, so
			// further lines are allowed.
			if (judgeId == BaoshiId && judgeFujia == BaoshiFujia && judgeDisplayerString.equalsIgnoreCase(baoshiDisplayerString)
					&& judgeLoreList.size() >= 2
					&& judgeLoreList.get(0).equalsIgnoreCase("§a[待解锁宝石]") && judgeLoreList.get(1).equalsIgnoreCase("§c右键宝石解锁")) {
				return true;
			}
		}
		return false;
	}
	

}
