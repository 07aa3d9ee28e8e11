/*
 * Checks the socket rules behind "/sas kong set": the cap on filled plus empty sockets, where new
 * empty sockets go, what a fill needs, and the order in which sockets fill. Every case starts from
 * item 276 in hand and reads its lore.
 */
package misalia;

import static misalia.JobsTest.EMPTY;
import static misalia.JobsTest.END;
import static misalia.JobsTest.HEAD;
import static misalia.JobsTest.SUPER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The socket rules behind /sas kong set. */
public class KongTest extends PluginTest {

	@Test
	public void capCountsFilledAndEmptySockets() {
		// Leaves three sockets: two SuperKong and one empty.
		type("item 276", "/sas kong set empty 3", "/sas kong set SuperKong 2");
		// Three more would make six, one over the cap.
		assertTrue(type("/sas kong set empty 3").contains("设置空孔位错误"));
		// Two more make five, which is accepted.
		type("/sas kong set empty 2");
		assertEquals(Arrays.asList(HEAD, SUPER, SUPER, EMPTY, EMPTY, EMPTY, END), lore(slot(0)));
	}

	@Test
	public void newEmptiesGoJustAboveTheEndLine() {
		// The second empty socket goes after the filled one and just above END.
		type("item 276", "/sas kong set empty 1", "/sas kong set SuperKong 1", "/sas kong set empty 1");
		assertEquals(Arrays.asList(HEAD, SUPER, EMPTY, END), lore(slot(0)));
	}

	@Test
	public void fillingNeedsEnoughEmptiesAndAKnownSocket() {
		type("item 276", "/sas kong set empty 1");
		assertTrue(type("/sas kong set SuperKong 2").endsWith("§a设置孔位失败！空孔位数量不够！"));
		assertTrue(type("/sas kong set NoSuch 1").endsWith("§a找不到对应孔位！孔位:[NoSuch]不存在  数量:1"));
		// Neither refused fill may change the lore.
		assertEquals(Arrays.asList(HEAD, EMPTY, END), lore(slot(0)));
	}

	@Test
	public void socketsFillTopDown() throws Exception {
		// Replaces the socket file with two sockets, A and B. Each fill takes the topmost empty
		// socket.
		write("孔.yml", "kong:\n  A:\n    孔位lore: '<a>'\n  B:\n    孔位lore: '<b>'\n");
		type("item 276", "/sas kong set empty 3", "/sas kong set A 1", "/sas kong set B 1");
		assertEquals(Arrays.asList(HEAD, "<a>", "<b>", EMPTY, END), lore(slot(0)));
	}
}
