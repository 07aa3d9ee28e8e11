/*
 * Runs one test for each command or event the plug-in handles. Each test drives the server through
 * type() and then reads chat output, player slots and item lore. PluginTest starts a fresh server
 * and data folder before every test, so no state carries over between tests. Lines such as "join",
 * "item", "hold", "click", "rightclick" and "close" act on the current player. A line without a
 * leading slash, such as "sas ...", comes from the console, as consoleIsRefused shows.
 */
package misalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Test;

/** One test for each job the plug-in offers, typed at the stand-in server. */
public class JobsTest extends PluginTest {
	/**
	 * The lore lines that open and close the socket block and mark an empty socket. KongTest and
	 * XiangqianTest import them statically.
	 */
	static final String HEAD = "§6======孔位======", END = "§6================", EMPTY = "§7[空孔位]";
	/**
	 * The lore line that a SuperKong socket shows once it is set.
	 */
	static final String SUPER = "<超级无敌牛逼孔位>";

	@Test
	public void enableWritesTheDataFilesAndLogs() {
		// Enabling the plug-in must leave all four data files in plugins/Xiangqian.
		for (String file : new String[] { "config.yml", "宝石.yml", "孔.yml", "保护符.yml" }) {
			assertTrue(file, new File(data, file).isFile());
		}
		assertTrue(server.output.contains("[Xiangqian] 自定义镶嵌已经启动！"));
	}

	@Test
	public void helpListsEachLine() {
		String said = type("/sas");
		// The help text is seven printed lines, each prefixed with the sender's name.
		assertEquals(7, said.split("\n").length);
		assertTrue(said.contains("Steve: §6[自定义镶嵌] §a/sas reload §7重载config"));
	}

	@Test
	public void consoleIsRefused() {
		assertEquals("[Xiangqian] 控制台禁止使用指令！", type("sas baoshi give baoshi"));
		// A refused console command must also give nothing.
		assertNull(slot(0));
	}

	@Test
	public void giveGem() {
		assertTrue(type("/sas baoshi give baoshi").contains("数量为: 1 颗"));
		ItemStack gem = slot(0);
		assertEquals(351, gem.getTypeId());
		assertEquals(0, gem.getDurability());
		assertEquals(1, gem.getAmount());
		assertEquals("baoshi", gem.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("aaa", "bbb"), lore(gem));

		assertTrue(type("/sas baoshi give baoshi 3 Alex").endsWith("§a玩家[Alex]不在线！"));
		// Steve joins again to become the current player and gives to Alex. The final "join Alex"
		// switches back, so slot(0) reads Alex's inventory.
		type("join Alex", "join Steve", "/sas baoshi give baoshi 3 Alex", "join Alex");
		assertEquals(3, slot(0).getAmount());
	}

	@Test
	public void giveLockedGem() {
		type("/sas rbaoshi give baoshi 2");
		assertEquals(2, slot(0).getAmount());
		assertEquals(Arrays.asList("§a[待解锁宝石]", "§c右键宝石解锁"), lore(slot(0)));
	}

	@Test
	public void rightClickUnlocksTheHeldGemInPlace() {
		type("/sas rbaoshi give baoshi 2");
		ItemStack held = slot(0);
		type("rightclick");
		// assertSame requires the unlock to rewrite the held stack itself, not to swap in a new
		// one.
		assertSame(held, slot(0));
		assertEquals(Arrays.asList("aaa", "bbb"), lore(held));
	}

	@Test
	public void giveCharm() {
		assertTrue(type("/sas baohufu baohu1").endsWith("§a成功给予保护符！"));
		assertEquals(351, slot(0).getTypeId());
		assertEquals("baohu1", slot(0).getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("aaa", "bbb"), lore(slot(0)));
	}

	@Test
	public void addEmptySockets() {
		type("item 276", "/sas kong set empty 3");
		assertEquals(Arrays.asList(HEAD, EMPTY, EMPTY, EMPTY, END), lore(slot(0)));
		// Three more empties would make six sockets, which the default config refuses.
		assertTrue(type("/sas kong set empty 3").endsWith("§a设置空孔位错误！数量过多了！"));
	}

	@Test
	public void fillSockets() throws Exception {
		type("item 276", "/sas kong set empty 3", "/sas kong set SuperKong 1");
		assertEquals(Arrays.asList(HEAD, SUPER, EMPTY, EMPTY, END), lore(slot(0)));
		// emptyKongLore written with '&' still finds the empties, which hold '§'.
		write("config.yml", read("config.yml").replace("'§7[空孔位]'", "'&7[空孔位]'"));
		// The reload is needed before the edited emptyKongLore takes effect.
		type("/sas reload", "/sas kong set SuperKong 1");
		assertEquals(Arrays.asList(HEAD, SUPER, SUPER, EMPTY, END), lore(slot(0)));
	}

	@Test
	public void reloadReadsConfigAgain() throws Exception {
		// Replaces the whole config with just a title. The reply then carries the new title, which
		// shows that reload reads the file again.
		write("config.yml", "pluginTitle: '[新]'\n");
		assertEquals("Steve: [新] §a重载config成功！", type("/sas reload"));
	}

	@Test
	public void openTheScreen() {
		type("/sas xiangqian");
		Inventory screen = server.getCurrentPlayer().getOpenInventory();
		assertEquals("镶嵌界面", screen.getName());
		assertEquals(54, screen.getSize());
		for (int i = 0; i < 54; i++) {
			// Only the weapon slot 20, the gem slot 24 and the charm slot 40 start empty; the
			// other 51 slots are filled.
			assertEquals("slot " + i, i == 20 || i == 24 || i == 40, screen.getItem(i) == null);
		}
	}

	@Test
	public void embedGem() throws Exception {
		writeCharms();
		Inventory screen = socketedScreen(1);
		// Puts the always-succeeding charm into slot 40. Clicking slot 0 then starts the
		// embedding.
		type("/sas baohufu sure", "click 40");
		assertTrue(type("click 0").endsWith("§a已经成功为武器镶嵌宝石！"));
		// The first socket line becomes the embed line followed by the gem's lore. The remaining
		// empty socket and the frame stay.
		assertEquals(Arrays.asList(HEAD, "§c已镶嵌baoshi", "防御+5", "攻击+3", EMPTY, END), lore(screen.getItem(20)));
		assertNull(screen.getItem(24));
		assertNull(screen.getItem(40));

		// A weapon whose lore is only the socket line gets every attribute too.
		ItemStack weapon = screen.getItem(20);
		// The lore is edited on a copy of the meta and stored back, so only the socket line is
		// left.
		ItemMeta meta = weapon.getItemMeta();
		meta.setLore(Arrays.asList(SUPER));
		weapon.setItemMeta(meta);
		type("/sas baoshi give baoshi", "click 24", "/sas baohufu sure", "click 40", "click 0");
		// No frame lines appear in the result, because the weapon's lore had none.
		assertEquals(Arrays.asList("§c已镶嵌baoshi", "防御+5", "攻击+3"), lore(weapon));
	}

	@Test
	public void closeGivesBackTheOpenSlots() {
		// Moves the weapon into slot 20 and the gem into slot 24, then closes the screen. Closing
		// must hand both back to the player.
		type("item 276", "/sas baoshi give baoshi", "/sas xiangqian", "click 20", "hold 1", "click 24", "close");
		assertNull(server.getCurrentPlayer().getOpenInventory());
		assertEquals(276, slot(0).getTypeId());
		assertNotNull(slot(1));
		assertEquals("baoshi", slot(1).getItemMeta().getDisplayName());
	}

	@Test
	public void enablingAgainKeepsAnEditedGemFile() throws Exception {
		write("宝石.yml", "item: {}\n");
		// A second server on the same folder enables the plug-in again. The edited gem file must
		// survive, so enabling must not overwrite existing files.
		new standin.StandInServer(folder.getRoot()).load(new File("target/classes"));
		assertEquals("item: {}\n", read("宝石.yml"));
	}
}
