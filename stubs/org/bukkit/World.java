// Stand-in for the Bukkit API of the Minecraft server (a host program, served by no registry here).
package org.bukkit;

public class World {
	
	private final String name;
	
	public World(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
}
