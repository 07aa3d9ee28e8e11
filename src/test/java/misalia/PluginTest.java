package misalia;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/** Starts the stand-in server in a fresh run folder with the plug-in as built, as its plugin.yml names it. */
public abstract class PluginTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected StandInServer server;
	protected File data;

	@Before
	public void start() throws Exception {
		server = new StandInServer(folder.getRoot());
		server.load(new File("target/classes"));
		data = new File(folder.getRoot(), "plugins/Xiangqian");
	}

	/** Types the console lines and returns what the server printed meanwhile. */
	protected String type(String... lines) {
		int from = server.output.size();
		for (String line : lines) {
			server.handle(line);
		}
		return String.join("\n", server.output.subList(from, server.output.size()));
	}

	protected ItemStack slot(int slot) {
		return server.getCurrentPlayer().getInventory().getItem(slot);
	}

	protected List<String> lore(ItemStack item) {
		return item.getItemMeta().getLore();
	}

	/** Charms whose roll always succeeds (sure) or always fails (never). */
	protected void writeCharms() throws IOException {
		write("保护符.yml", "item:\n  sure:\n    id: 339\n    lore: ['c']\n    成功几率: 1\n"
				+ "  never:\n    id: 339\n    lore: ['c']\n    成功几率: 0\n");
	}

	/** Opens the embedding screen with a weapon with one SuperKong socket in slot 20 and GEMS gems in slot 24. */
	protected Inventory socketedScreen(int gems) {
		type("/sas baoshi give baoshi " + gems, "item 276", "hold 1", "/sas kong set empty 2", "/sas kong set SuperKong 1",
				"/sas xiangqian", "click 20", "hold 0", "click 24");
		return server.getCurrentPlayer().getOpenInventory();
	}

	protected void write(String file, String yaml) throws IOException {
		Files.write(new File(data, file).toPath(), yaml.getBytes(StandardCharsets.UTF_8));
	}

	protected String read(String file) throws IOException {
		return new String(Files.readAllBytes(new File(data, file).toPath()), StandardCharsets.UTF_8);
	}
}
