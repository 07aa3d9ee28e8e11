/*
 * Applies a Baoshi stack to the weapon stack held in weaponItemStack. hasTrueKong checks that the
 * weapon lore has the Kong line the Baoshi needs. startXiangqian spends the inputs, rolls a chance
 * and, on success, replaces that line with the Baoshi attribute lines. Its state string tells the
 * caller the outcome and which one-item stacks to remove.
 */
package misalia.Xiangqian;

import java.util.List;
import java.util.Random;

import misalia.Baoshi.Baohufu;
import misalia.Baoshi.Baoshi;
import misalia.Kong.Kong;
import misalia.Main.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Xiangqian {
	ItemStack weaponItemStack;
	
	public Xiangqian(ItemStack weaponItemStack){
		this.weaponItemStack = weaponItemStack;
	}
	/**
	 * Stacks above one are decremented in place before the roll, so they are spent whatever the
	 * outcome. A single item is left as is and reported as clearBaoshi, clearBaohufu or clearAll,
	 * so the caller must empty that slot.
	 */
	public String startXiangqian(ItemStack baoshiItemStack,ItemStack baohufuItemStack){
		Random random = new Random();
		FileConfiguration configuration = Main.thisplugin.getConfig();
		double jilv = configuration.getDouble("notBaohufuJilv");
		// randomNum is 0 to 99, so a chance of 0.3 succeeds for 0 to 29, which is 30 outcomes in
		// 100, and a chance of 1.0 always succeeds.
		int randomNum = random.nextInt(100);
		String state = "false";
		if(baoshiItemStack.getAmount()>1){
			int amount = baoshiItemStack.getAmount()-1;
			baoshiItemStack.setAmount(amount);
		}else{
			state = "clearBaoshi";
		}
		if(baohufuItemStack != null){
			if(baohufuItemStack.getAmount()>1){
				// A Baohufu replaces the configured chance with its own.
				jilv = Baohufu.getBaohufuJilv(baohufuItemStack);
				int amount = baohufuItemStack.getAmount()-1;
				baohufuItemStack.setAmount(amount);
			}else{
				jilv = Baohufu.getBaohufuJilv(baohufuItemStack);
				// both the gem and the charm are used up
				if(state.equals("clearBaoshi")){
					state = "clearAll";
				}else{
					state = "clearBaohufu";
				}
			}
		}
		
		if(jilv*100 > randomNum){
			
			String baoshiNameString = baoshiItemStack.getItemMeta().getDisplayName();
			Baoshi baoshi = new Baoshi(baoshiNameString);
			List<String> baoshiAttributesStrings = baoshi.getBaoshiAttribute();
			String kongLoreString = Kong.getKongLore(baoshi.getXiangqianKong());
			int kongLoreIndex = getInLoreListIndex(kongLoreString);
			List<String> newLoreList = replaceItemLoreList(baoshiAttributesStrings, kongLoreIndex,baoshiNameString);
			ItemMeta newItemMeta = weaponItemStack.getItemMeta();
			newItemMeta.setLore(newLoreList);
			weaponItemStack.setItemMeta(newItemMeta);
			if(state.equals("false")){
				state = "true";
			}else if(state.equals("clearBaoshi")){
				state = "clearBaoshiTrue";
			}else if(state.equals("clearBaohufu")){
				state = "clearBaohufuTrue";
			}else if(state.equals("clearAll")){
				state = "clearAllTrue";
			}
		}
		return state;
	}
	/**
	 * 
	 * @param attributesList 新属性列表
	 * @param index   新属性起点序列
	 */
	private List<String> replaceItemLoreList(List<String> attributesList, int index,String baoshiNameString) {
		// Example: lore [A, K, B] with index 1 and attributes [x, y, z] becomes [A, x, B]. It
		// becomes [A, z, y, x, B] as the later attributes are inserted at index, then [A, marker,
		// z, y, x, B] with the marker line naming the Baoshi.
		List<String> oldItemLoreList = weaponItemStack.getItemMeta().getLore();
		if(oldItemLoreList.size() != 1){
			oldItemLoreList.set(index, attributesList.get(0));
			int aIndex = 0;
			for(String attributeLoreString:attributesList){
				if(aIndex != 0){
					oldItemLoreList.add(index,attributeLoreString);
				}
				aIndex ++;
			}
			oldItemLoreList.add(index, "§c已镶嵌"+baoshiNameString);
			return oldItemLoreList;
		}else{
			oldItemLoreList.set(index, attributesList.get(0));
			for(int i = 1;i < attributesList.size();i++){
				oldItemLoreList.add(index,attributesList.get(i));
			}
			oldItemLoreList.add(index, "§c已镶嵌"+baoshiNameString);
			return oldItemLoreList;
		}
	}
	private int getInLoreListIndex(String lore){
		// Counts up before comparing, so a match yields the zero-based position of the first equal
		// line.
		int index = -1;
		for(String itemLore:weaponItemStack.getItemMeta().getLore()){
			index ++;
			if(itemLore.equals(lore)){
				break;
			}
		}
		return index;
	}
	
	/**
	 * Returns false when the Baoshi names no Kong, or when the weapon has no lore line equal to
	 * that Kong's lore.
	 */
	public boolean hasTrueKong(String baoshiNameString){
		Baoshi baoshi = new Baoshi(baoshiNameString);
		String needXiangqianKongString = baoshi.getXiangqianKong();
		if(needXiangqianKongString != null){
			String kongLoreString = Kong.getKongLore(needXiangqianKongString);
			if(weaponItemStack.hasItemMeta()&&weaponItemStack.getItemMeta().getLore() != null
					&&! weaponItemStack.getItemMeta().getLore().isEmpty()){
				for(String weaponLoreString:weaponItemStack.getItemMeta().getLore()){
					if(weaponLoreString.equals(kongLoreString)){
							return true;
					}
				}
			}
		}
		return false;
	}
	
}
