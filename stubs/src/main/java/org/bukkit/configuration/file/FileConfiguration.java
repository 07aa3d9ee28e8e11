/* Stand-in for the Bukkit API: only the members the plug-in calls, written for this project. Not the real API. */
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Values read from a YAML file, found by dotted paths such as item.baoshi.id. */
public class FileConfiguration {
	protected Map<?, ?> root = new LinkedHashMap<Object, Object>();

	private Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.", -1)) {
			if (!(node instanceof Map)) {
				return null;
			}
			Object next = null;
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
				if (String.valueOf(entry.getKey()).equals(key)) {
					next = entry.getValue();
				}
			}
			node = next;
		}
		return node;
	}

	public String getString(String path) {
		Object value = get(path);
		return value instanceof String ? (String) value : null;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}
}
