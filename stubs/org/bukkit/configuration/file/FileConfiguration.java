// Stand-in for the Bukkit API of the Minecraft server (a host program, served by no registry here).
// Flat keys only: values read from the file, defaults to fall back on, and save with copyDefaults
// writing the default of every key the file lacks.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {
	
	protected final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();
	
	public String getString(String path) {
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return value == null ? null : value.toString();
	}
	
	public void set(String path, Object value) {
		values.put(path, value);
	}
	
	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}
	
	public FileConfigurationOptions options() {
		return options;
	}
	
	public void save(File file) throws IOException {
		if (options.copyDefaults()) {
			defaults.forEach(values::putIfAbsent);
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			out.write(saveToString());
		}
	}
	
	public abstract String saveToString();
	
}
