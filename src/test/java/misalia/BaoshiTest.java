/*
 * Checks how Baoshi decides that an item is the configured gem or locked gem, and how Baohufu
 * picks a charm's success chance. Each case builds one item with item() and changes a single
 * property: type id, data value, display name or lore. It compares that item against the
 * configured "baoshi" and "baohu1" entries.
 */
package misalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import misalia.Baoshi.Baohufu;
import misalia.Baoshi.Baoshi;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Test;

/** How gems, locked gems and charms are recognised. */
public class BaoshiTest extends PluginTest {

	/**
	 * Builds a one-item stack whose durability carries the data value. The edited meta is stored
	 * back through setItemMeta, because getItemMeta hands out a copy.
	 */
	private static ItemStack item(int id, int data, String name, String... lore) {
		ItemStack item = new ItemStack(id, 1, (short) data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		return item;
	}

	@Test
	public void gemMustMatchIdDataNameAndLore() {
		Baoshi baoshi = new Baoshi("baoshi");
		// Passes with the two lore lines swapped and an extra line added, so a gem's lore is
		// matched line by line in any order, and extra lines are allowed.
		assertTrue(baoshi.isTrueBaoshi(item(351, 0, "baoshi", "bbb", "aaa", "extra")));
		assertFalse(baoshi.isTrueBaoshi(item(352, 0, "baoshi", "aaa", "bbb")));
		assertFalse(baoshi.isTrueBaoshi(item(351, 1, "baoshi", "aaa", "bbb")));
		assertFalse(baoshi.isTrueBaoshi(item(351, 0, "other", "aaa", "bbb")));
		// Fails because "bbb" is missing.
		assertFalse(baoshi.isTrueBaoshi(item(351, 0, "baoshi", "aaa")));
	}

	@Test
	public void lockedGemMustMatchIdDataNameAndItsTwoLines() {
		Baoshi baoshi = new Baoshi("baoshi");
		assertTrue(baoshi.isTrueUnlockBaoshi(item(351, 0, "baoshi", "§a[待解锁宝石]", "§c右键宝石解锁")));
		assertFalse(baoshi.isTrueUnlockBaoshi(item(352, 0, "baoshi", "§a[待解锁宝石]", "§c右键宝石解锁")));
		assertFalse(baoshi.isTrueUnlockBaoshi(item(351, 1, "baoshi", "§a[待解锁宝石]", "§c右键宝石解锁")));
		assertFalse(baoshi.isTrueUnlockBaoshi(item(351, 0, "other", "§a[待解锁宝石]", "§c右键宝石解锁")));
		// The same two lines in swapped order fail, so a locked gem's lore must keep its order,
		// unlike a gem's.
		assertFalse(baoshi.isTrueUnlockBaoshi(item(351, 0, "baoshi", "§c右键宝石解锁", "§a[待解锁宝石]")));
	}

	@Test
	public void chanceIsTheCharmsOrElseTheDefault() {
		// The charm's configured chance is compared with a delta of 0, so it must be exactly 0.6.
		assertEquals(0.6, Baohufu.getBaohufuJilv(item(351, 0, "baohu1", "aaa", "bbb")), 0);
		// An item that is not a charm, and below it one with no meta at all, both fall back to
		// 0.5.
		assertEquals(0.5, Baohufu.getBaohufuJilv(item(351, 0, "baoshi", "aaa", "bbb")), 0);
		assertEquals(0.5, Baohufu.getBaohufuJilv(new ItemStack(276, 1, (short) 0)), 0);
	}
}
