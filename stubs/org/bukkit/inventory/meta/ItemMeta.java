// Stand-in for the Bukkit API of the Minecraft server (a host program, served by no registry here).
package org.bukkit.inventory.meta;

public class ItemMeta {
	
	private String displayName;
	
	public String getDisplayName() {
		return displayName;
	}
	
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
}
