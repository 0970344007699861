// Stand-in for the Bukkit API: the top-level keys of a configuration file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {
	protected final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public String getString(String path){
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public void set(String path, Object value){
		values.put(path, value);
	}

	public abstract void save(File file) throws IOException;
}
