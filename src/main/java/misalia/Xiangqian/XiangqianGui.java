/*
 * Runs a 54-slot GUI where slots 20, 24 and 40 take the weapon, the Baoshi and an optional
 * Baohufu, and filler stacks fill the rest. Clicking any filler validates the inputs and calls
 * Xiangqian.startXiangqian. showMessage then reports the result and clears the slots it names.
 * Closing returns the input slots' stacks to the player. The GUI is recognised by its title, and
 * filler by its display name.
 */
package misalia.Xiangqian;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import misalia.Baoshi.Baohufu;
import misalia.Baoshi.Baoshi;
import misalia.Main.Main;
import misalia.Main.Send;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class XiangqianGui implements Listener{
	/**
	 * Filler stacks are built from a numeric id and data value. Index 0 fills the free slots, and
	 * indexes 1 to 3 surround the weapon, Baoshi and Baohufu slots.
	 */
	ItemStack[] guiItemStacks = new ItemStack[]{new ItemStack(160,1,(short) 5),new ItemStack(160,1,(short) 0)
			,new ItemStack(160,1,(short) 0),new ItemStack(160,1,(short) 0)};
	Player player;
	public XiangqianGui(Player p){
		player = p;
		// These display names are compared again in cantClickGui, so changing one changes which
		// clicks count as the button.
		for(int i = 0;i < guiItemStacks.length;i++){
			ItemMeta itemMeta = guiItemStacks[i].getItemMeta();
			if(i == 0){
				itemMeta.setDisplayName("§a点击镶嵌！");
			}
			if(i == 1){
				itemMeta.setDisplayName("§a在此处放入武器！");
			}
			if(i == 2){
				itemMeta.setDisplayName("§a在此处放入宝石！");
			}
			if(i == 3){
				itemMeta.setDisplayName("§a在此处放入保护符！");
			}
			guiItemStacks[i].setItemMeta(itemMeta);
		}
	}
	public void SendXiangqianGui(){
		player.openInventory(init());
	}
	private Inventory init(){
		Inventory inventory = Main.thisplugin.getServer().createInventory(null,54,"镶嵌界面");
		HashMap<Integer,ItemStack> defaultGui = getDefaultGui();
		// The map has 54 keys, so i runs 0 to 53. Keys 20, 24 and 40 are absent, so get returns
		// null and those slots stay empty for the inputs. Keys 54 to 56 are never read.
		for(int i = 0;i < defaultGui.keySet().size();i++){
			ItemStack itemStack = defaultGui.get(i);
			inventory.setItem(i, itemStack);
		}
		return inventory;
	}
	
	@EventHandler
	public void cantClickGui(InventoryClickEvent event){
		Inventory inventory = event.getInventory();
		String inventoryNameString = inventory.getName();
		ItemStack itemStack = event.getCurrentItem();
		Player clickPlayer = (Player) event.getWhoClicked();
		Send send = new Send(clickPlayer);
		if(itemStack!=null){
			ItemMeta itemMeta = itemStack.getItemMeta();
			String clickItemString = null;
			// Any exception while reading the name leaves it null, and the click is then ignored.
			try {
				clickItemString = itemMeta.getDisplayName();
			} catch (Exception e) {
			}
			if(clickItemString != null&& inventoryNameString.equalsIgnoreCase("镶嵌界面")){
				// Any of the four filler names starts an attempt. Clicks on other stacks are not
				// cancelled, so items can be moved into the input slots.
				if(clickItemString.equals(guiItemStacks[0].getItemMeta().getDisplayName()) 
						|| clickItemString.equals(guiItemStacks[1].getItemMeta().getDisplayName())
						|| clickItemString.equals(guiItemStacks[2].getItemMeta().getDisplayName())
						|| clickItemString.equals(guiItemStacks[3].getItemMeta().getDisplayName())){
					//点击了GUI
					ItemStack weaponItemStack = inventory.getItem(20);
					ItemStack baoshiItemStack = inventory.getItem(24);
					ItemStack protectionItemStack = event.getInventory().getItem(40);
					if(weaponItemStack != null&&baoshiItemStack != null){
						String baoshiNameString = baoshiItemStack.getItemMeta().getDisplayName();
						Baoshi baoshi = new Baoshi(baoshiNameString);
						if(baoshi.isTrueBaoshi(baoshiItemStack)){
							//是正确的宝石
							Xiangqian xiangqian = new Xiangqian(weaponItemStack);
							if(xiangqian.hasTrueKong(baoshiNameString)){
								//有对应孔，可以镶嵌
								if(protectionItemStack != null && !Baohufu.isTrueBaohufu(protectionItemStack)){
									send.Message("§a保护符不正确！");
									event.setCancelled(true);
									return;
								}
								// startXiangqian leaves one-item stacks unchanged, so showMessage
								// empties the slots that the returned state names.
								String xiangqianState = xiangqian.startXiangqian(baoshiItemStack, protectionItemStack);
								showMessage(send, xiangqianState,inventory);
								
							}else{
								//无对应孔
								send.Message("§a没有对应镶嵌孔！");
							}
						}else{
							//不是正确的宝石
							send.Message("§a您放入的宝石不正确！");
						}
					}else{
						send.Message("§a请在武器区放入武器并且宝石区放入正确宝石");
					}
					
					event.setCancelled(true);
				}
			}
		}
		
	}
	public void showMessage(Send send,String state,Inventory inventory){
		
		// true and the states ending in True report success, and the rest report failure. Baoshi
		// clears slot 24, Baohufu clears slot 40, and All clears both. An unknown state sends
		// nothing.
		if(state.equalsIgnoreCase("clearBaoshi")){
			inventory.setItem(24, null);
			send.Message("§a镶嵌失败！");
		}else if(state.equalsIgnoreCase("clearAll")){
			inventory.setItem(24, null);
			inventory.setItem(40, null);
			send.Message("§a镶嵌失败！");
		}else if(state.equalsIgnoreCase("clearBaohufu")){
			inventory.setItem(40, null);
			send.Message("§a镶嵌失败！");
		}else if(state.equalsIgnoreCase("false")){
			send.Message("§a镶嵌失败！");
		}else if(state.equalsIgnoreCase("true")){
			send.Message("§a已经成功为武器镶嵌宝石！");
		}else if(state.equalsIgnoreCase("clearBaoshiTrue")){
			inventory.setItem(24, null);
			send.Message("§a已经成功为武器镶嵌宝石！");
		}else if(state.equalsIgnoreCase("clearAllTrue")){
			inventory.setItem(24, null);
			inventory.setItem(40, null);
			send.Message("§a已经成功为武器镶嵌宝石！");
		}else if(state.equalsIgnoreCase("clearBaohufuTrue")){
			inventory.setItem(40, null);
			send.Message("§a已经成功为武器镶嵌宝石！");
		}
		
		
	}
	
	@EventHandler
	public void closingInventory(InventoryCloseEvent event){
		Inventory inventory = event.getInventory();
		Player whoClosePlayer = (Player) event.getPlayer();
		if(inventory.getName().equalsIgnoreCase("镶嵌界面")){
			// Collects the input stacks while the closing inventory still holds them, for the task
			// below to add to the player's inventory.
			List<ItemStack> itemStacks = new ArrayList<ItemStack>();
			if(inventory.getItem(20) != null){
				itemStacks.add(inventory.getItem(20));
			}
			if(inventory.getItem(24) != null){
				itemStacks.add(inventory.getItem(24));
			}
			if(inventory.getItem(40) != null){
				itemStacks.add(inventory.getItem(40));
			}
			// Given back on the server's main thread, at its next tick.
			Main.thisplugin.getServer().getScheduler().runTask(Main.thisplugin, new Runnable() {
				@Override
				public void run() {
					for(ItemStack itemStack:itemStacks){
						whoClosePlayer.getInventory().addItem(itemStack);
					}
				}
			});
		}
	}
	private HashMap<Integer,ItemStack> getDefaultGui(){
		HashMap<Integer,ItemStack> defaultGui = new HashMap<Integer, ItemStack>();
		// Runs up to key 56. Slots 10-12, 19, 21 and 28-30 ring weapon slot 20. Slots 14-16, 23,
		// 25 and 32-34 ring Baoshi slot 24. Slots 31, 39, 41 and 48-50 sit around Baohufu slot 40,
		// because 30 and 32 already belong to the other rings.
		for(int i = 0; i < 57; i++){
			if((i>= 10&&i<=12)||i==19||i==21||(i>=28&&i<=30)){
				defaultGui.put(i, guiItemStacks[1]);
			}else if((i>= 14&&i<=16)||i==23||i==25||(i>=32&&i<=34)){
				defaultGui.put(i, guiItemStacks[2]);
			}else if(i==31||i==39||i==41||(i>=48&&i<=50)){
				defaultGui.put(i, guiItemStacks[3]);
			}else{
				if(i != 20 && i!=24&&i!=40){
					defaultGui.put(i, guiItemStacks[0]);
				}
			}
		}
		return defaultGui;
	}
}
