// Stand-in for the Bukkit API of the Minecraft server (a host program, served by no registry here).
package org.bukkit;

public class Location {
	
	private final World world;
	
	public Location(World world) {
		this.world = world;
	}
	
	public World getWorld() {
		return world;
	}
	
}
