/* Stand-in for the Bukkit API: only the members the plug-in calls, written for this project. Not the real API. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** An absent or unreadable file gives an empty configuration; the reason is printed. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration configuration = new YamlConfiguration();
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			Object loaded = new Yaml().load(reader);
			if (loaded instanceof Map) {
				configuration.root = (Map<?, ?>) loaded;
			}
		} catch (Exception e) {
			Bukkit.getServer().print("Cannot load " + file + ": " + e);
		}
		return configuration;
	}
}
