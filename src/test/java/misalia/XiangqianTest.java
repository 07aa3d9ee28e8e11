/*
 * Checks what one embedding click on the screen uses up or turns away. The gem, the charm and the
 * weapon lore are each checked afterwards. Before every test, charms() writes a "sure" charm that
 * always succeeds and a "never" charm that always fails. Each test then fills the screen with
 * socketedScreen and charm() and clicks slot 0. Amounts are set straight on the stacks in the
 * slots, because the inventory returns the stacks themselves.
 */
package misalia;

import static misalia.JobsTest.EMPTY;
import static misalia.JobsTest.END;
import static misalia.JobsTest.HEAD;
import static misalia.JobsTest.SUPER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.inventory.Inventory;
import org.junit.Before;
import org.junit.Test;

/** The embedding screen's rules: what is used up, what is turned away. */
public class XiangqianTest extends PluginTest {
	/**
	 * The weapon lore after socketedScreen and before any embedding: one SuperKong socket and one
	 * empty socket.
	 */
	static final List<String> SOCKETED = Arrays.asList(HEAD, SUPER, EMPTY, END);

	@Before
	public void charms() throws Exception {
		writeCharms();
	}

	/**
	 * Gives the named charm, moves it from slot 0 into charm slot 40, and then sets the stack size
	 * in place.
	 */
	private void charm(String name, int amount) {
		type("/sas baohufu " + name, "hold 0", "click 40");
		server.getCurrentPlayer().getOpenInventory().getItem(40).setAmount(amount);
	}

	@Test
	public void lastGemEmptiesItsSlotWhileMoreCharmsStay() {
		Inventory screen = socketedScreen(1);
		// The failing charm is used once: the only gem is used up, two charms become one, and the
		// weapon is unchanged.
		charm("never", 2);
		assertTrue(type("click 0").endsWith("§a镶嵌失败！"));
		assertNull(screen.getItem(24));
		assertEquals(1, screen.getItem(40).getAmount());
		assertEquals(SOCKETED, lore(screen.getItem(20)));
	}

	@Test
	public void lastCharmEmptiesItsSlotWhileMoreGemsStay() {
		Inventory screen = socketedScreen(2);
		// The succeeding charm is used up while two gems become one.
		charm("sure", 1);
		assertTrue(type("click 0").endsWith("§a已经成功为武器镶嵌宝石！"));
		assertEquals(1, screen.getItem(24).getAmount());
		assertNull(screen.getItem(40));
	}

	@Test
	public void wrongCharmIsTurnedAwayBeforeAnythingIsUsed() {
		Inventory screen = socketedScreen(2);
		// A locked gem placed as the charm is refused before any gem, charm or socket is used.
		type("/sas rbaoshi give baoshi", "hold 0", "click 40");
		assertTrue(type("click 0").endsWith("§a保护符不正确！"));
		assertEquals(2, screen.getItem(24).getAmount());
		assertEquals(1, screen.getItem(40).getAmount());
		assertEquals(SOCKETED, lore(screen.getItem(20)));
	}

	@Test
	public void wrongGemMissingSocketOrMissingItemIsRefused() {
		// With a locked gem in slot 24 and no weapon in slot 20, the screen asks for both.
		type("/sas rbaoshi give baoshi", "item 276", "/sas xiangqian", "click 24");
		assertTrue(type("click 0").endsWith("§a请在武器区放入武器并且宝石区放入正确宝石"));
		// Once the weapon is in, the locked gem is reported as wrong.
		type("hold 1", "click 20");
		assertTrue(type("click 0").endsWith("§a您放入的宝石不正确！"));
		// Takes the locked gem back and puts a real gem in. The weapon has no sockets, so the
		// embed is refused and the gem remains.
		type("click 24", "/sas baoshi give baoshi", "hold 1", "click 24");
		assertTrue(type("click 0").endsWith("§a没有对应镶嵌孔！"));
		assertEquals(1, server.getCurrentPlayer().getOpenInventory().getItem(24).getAmount());
	}
}
