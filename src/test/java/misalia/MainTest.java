/*
 * Checks that each refusal of the "sas" command names its reason and leaves the inventory
 * untouched. The cases cover missing permissions, bad or missing arguments, unknown names and an
 * empty hand.
 */
package misalia;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The command's refusals: each says why and gives nothing. */
public class MainTest extends PluginTest {

	@Test
	public void nonOpIsRefusedEachPermission() {
		// Alex becomes the current player and is not an op, so every permission check fails for
		// him.
		type("join Alex", "item 276");
		assertTrue(type("/sas baoshi give baoshi").endsWith("§csas.baoshi.give§a或者不是§cop§a来执行该指令！"));
		assertTrue(type("/sas rbaoshi give baoshi").endsWith("§csas.rbaoshi.give§a或者不是§cop§a来执行该指令！"));
		assertTrue(type("/sas baohufu baohu1").endsWith("§csas.baohufu§a或者不是§cop§a来执行该指令！"));
		// Setting sockets as a non-op gets a different reply from the give commands.
		assertTrue(type("/sas kong set empty 1").endsWith("§a请输入孔类型设孔,你需要拥有空位才可以镶嵌！"));
		// No item was given, and the held weapon still has no lore.
		assertNull(slot(1));
		assertNull(slot(0).getItemMeta().getLore());
	}

	@Test
	public void badCountMissingNameAndUnknownNameGiveNothing() {
		// A count that is not a number is refused.
		assertTrue(type("/sas baoshi give baoshi x").endsWith("§a请输入正确的宝石数量！"));
		assertTrue(type("/sas rbaoshi give").endsWith("§a请输入宝石名字来获取待解锁宝石！"));
		assertTrue(type("/sas baoshi give nosuch 2").endsWith("§a该宝石名字不存在！请检查配置文件宝石名字！"));
		assertTrue(type("/sas baohufu").endsWith("§a/sas baohufu [保护符名称] 来获取对应保护符！"));
		assertTrue(type("/sas baohufu nosuch").endsWith("§a保护符不存在！请检查配置文件！"));
		assertNull(slot(0));
	}

	@Test
	public void socketCommandNeedsANumberAndAnItemInHand() {
		// With no socket name the reply shows empty brackets.
		assertTrue(type("/sas kong set").endsWith("§a未找到孔位【】或该武器并没有空孔位！"));
		// The empty hand is reported before the count is checked, since the count here is valid.
		assertTrue(type("/sas kong set empty 1").endsWith("§a手上的物品不能为空！"));
		type("item 276");
		// Once an item is held, a non-numeric count is refused.
		assertTrue(type("/sas kong set empty x").endsWith("§a请输入正确的孔数量！"));
		assertNull(slot(0).getItemMeta().getLore());
	}
}
