/* Stand-in for the Bukkit server: the host's part only (load plug-in jars, enable them, pass typed
 * commands and events), written for this project. Not a real server. */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Run as: java -jar bukkit-standin.jar [RUN_FOLDER]. Loads every jar in RUN_FOLDER/plugins (default
 * folder: run), then reads console lines from standard input; see the README for the words.
 */
public class StandInServer extends Server {
	/**
	 * Hosts plug-ins for one console session: main loads each jar in the plugins folder in
	 * file-name order, enables it and maps its plugin.yml command names and aliases (in lower
	 * case) to it, then passes each input line to handle until stop or end of input, and finally
	 * disables every loaded plug-in. One current player, Steve as op at first, acts for slash
	 * commands and the item, click and similar words, while other lines run as commands from the
	 * console.
	 */
	private final File runFolder;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, JavaPlugin> commandOwners = new HashMap<String, JavaPlugin>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			print("[console] " + message);
		}
	};
	private Player current;

	public StandInServer(File runFolder) {
		this.runFolder = runFolder;
		Bukkit.setServer(this);
		current = new Player("Steve", true);
		players.put("steve", current);
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "run"));
		File[] jars = new File(server.runFolder, "plugins").listFiles();
		if (jars != null) {
			Arrays.sort(jars);
			for (File jar : jars) {
				if (jar.getName().endsWith(".jar")) {
					server.load(jar);
				}
			}
		}
		server.print("Stand-in server ready; Steve (op) is online.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && server.handle(line)) {
		}
		server.stop();
	}

	/** Loads a plug-in from a jar or a classes folder by its plugin.yml, and enables it. */
	@SuppressWarnings("resource")
	public JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<?, ?> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = (Map<?, ?>) new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		String name = String.valueOf(description.get("name"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
		plugin.setup(this, new File(runFolder, "plugins/" + name), loader, name);
		Map<?, ?> declared = (Map<?, ?>) description.get("commands");
		if (declared != null) {
			for (Map.Entry<?, ?> entry : declared.entrySet()) {
				Command command = new Command();
				List<Object> labels = new ArrayList<Object>();
				labels.add(entry.getKey());
				Object aliases = entry.getValue() instanceof Map ? ((Map<?, ?>) entry.getValue()).get("aliases") : null;
				if (aliases instanceof List) {
					labels.addAll((List<?>) aliases);
				} else if (aliases != null) {
					labels.add(aliases);
				}
				for (Object label : labels) {
					commandOwners.put(String.valueOf(label).toLowerCase(), plugin);
					commands.put(String.valueOf(label).toLowerCase(), command);
				}
			}
		}
		print("Enabling " + name);
		// Unlike Bukkit, which calls onLoad on every plug-in before enabling any and orders them
		// by their declared dependencies, this enables each plug-in as soon as its own jar is
		// read.
		plugin.onEnable();
		plugins.add(plugin);
		return plugin;
	}

	public Player getCurrentPlayer() {
		return current;
	}

	/** Carries out one console line; false once the server should stop. */
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (line.trim().startsWith("/")) {
				command(current, line.trim().substring(1));
			} else if (words[0].equals("join")) {
				current = getPlayer(words[1]);
				if (current == null) {
					current = new Player(words[1], false);
					players.put(words[1].toLowerCase(), current);
				}
				print(current.getName() + " is the current player");
			} else if (words[0].equals("item")) {
				current.getInventory().addItem(new ItemStack(Integer.parseInt(words[1]),
						words.length > 2 ? Integer.parseInt(words[2]) : 1, words.length > 3 ? Short.parseShort(words[3]) : 0));
			} else if (words[0].equals("hold")) {
				current.getInventory().setHeldItemSlot(Integer.parseInt(words[1]));
			} else if (words[0].equals("inv")) {
				printItems(current.getInventory());
			} else if (words[0].equals("rightclick")) {
				getPluginManager().callEvent(new PlayerInteractEvent(current, Action.RIGHT_CLICK_AIR));
			} else if (words[0].equals("click") || words[0].equals("open") || words[0].equals("close")) {
				Inventory open = current.getOpenInventory();
				if (open == null) {
					print("No inventory is open");
				} else if (words[0].equals("click")) {
					click(open, Integer.parseInt(words[1]));
				} else if (words[0].equals("open")) {
					print(open.getName());
					printItems(open);
				} else {
					close(open);
				}
			} else if (words[0].equals("stop")) {
				return false;
			} else if (!words[0].isEmpty()) {
				command(console, line.trim());
			}
			// One tick for each line: tasks that the plug-in scheduled run now.
			getScheduler().tick();
		} catch (RuntimeException e) {
			print("Cannot do '" + line + "': " + e);
		}
		return true;
	}

	private void command(CommandSender sender, String text) {
		String[] words = text.split("\\s+");
		String label = words[0];
		JavaPlugin owner = commandOwners.get(label.toLowerCase());
		if (owner == null) {
			print("Unknown command: " + label);
			return;
		}
		try {
			owner.onCommand(sender, commands.get(label.toLowerCase()), label, Arrays.copyOfRange(words, 1, words.length));
		} catch (Exception e) {
			print("An internal error occurred while performing /" + text + ": " + e);
		}
	}

	/** Unless a handler cancels it, an empty slot takes the held stack and a filled one goes to the player. */
	private void click(Inventory open, int slot) {
		InventoryClickEvent event = new InventoryClickEvent(open, open.getItem(slot), current);
		getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			return;
		}
		PlayerInventory inventory = current.getInventory();
		// Unlike Minecraft, where a picked-up stack goes to the cursor, a taken stack here goes
		// straight into the player's inventory, and a stack put into an empty slot comes from the
		// held slot.
		ItemStack there = open.getItem(slot);
		if (there == null) {
			open.setItem(slot, inventory.getItemInHand());
			inventory.setItem(inventory.getHeldItemSlot(), null);
		} else {
			open.setItem(slot, null);
			inventory.addItem(there);
		}
	}

	private void close(Inventory open) {
		getPluginManager().callEvent(new InventoryCloseEvent(open, current));
		current.closeInventory();
	}

	private void printItems(Inventory inventory) {
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				ItemMeta meta = item.getItemMeta();
				print("  " + slot + ": " + item.getTypeId() + ":" + item.getDurability() + " x" + item.getAmount()
						+ (meta.getDisplayName() == null ? "" : " " + meta.getDisplayName()));
				if (meta.getLore() != null) {
					for (String lore : meta.getLore()) {
						print("      " + lore);
					}
				}
			}
		}
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		print("Stand-in server stopped");
	}
}
