// Stand-in for the Bukkit API of the Minecraft server (a host program, served by no registry here).
// A plug-in's base class: its config is plugins/NAME/config.yml under the working directory.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private File configFile;
	private FileConfiguration config;
	private boolean enabled;
	
	/**
	 * The server's part: names the plug-in and declares the commands of its plugin.yml.
	 */
	public final void init(String name, Iterable<String> commandNames) {
		configFile = new File("plugins/" + name + "/config.yml");
		for (String command : commandNames) {
			commands.put(command, new PluginCommand());
		}
	}
	
	public void onEnable() {
	}
	
	public void onDisable() {
	}
	
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (enabled) {
			onEnable();
		} else {
			onDisable();
		}
	}
	
	@Override
	public boolean isEnabled() {
		return enabled;
	}
	
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(configFile);
		}
		return config;
	}
	
	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}
	
}
