// Stand-in for the Bukkit API of the Minecraft server (a host program, served by no registry here).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	
	private ItemMeta meta = new ItemMeta();
	
	public ItemStack(Material type) {
	}
	
	public ItemMeta getItemMeta() {
		return meta;
	}
	
	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta;
		return true;
	}
	
}
