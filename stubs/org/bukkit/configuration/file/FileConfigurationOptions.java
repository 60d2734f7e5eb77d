// Stand-in for the Bukkit API of the Minecraft server (a host program, served by no registry here).
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	
	private boolean copyDefaults;
	
	public FileConfigurationOptions copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}
	
	public boolean copyDefaults() {
		return copyDefaults;
	}
	
}
