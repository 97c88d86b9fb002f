// Stand-in.
package org.bukkit.configuration.file;

import java.util.List;
import java.util.Map;

public class FileConfiguration {
	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}

	/**
	 * Throws when the key is missing, where Bukkit returns 0.
	 */
	public int getInt(String path) {
		return ((Number) values.get(path)).intValue();
	}

	public String getString(String path) {
		return String.valueOf(values.get(path));
	}

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) {
		return (List<String>) values.get(path);
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}
}
