// Stand-in for the Bukkit API of the Minecraft server (a host program, served by no registry here).
package org.bukkit.inventory;

public class Inventory {
	
	private final InventoryHolder holder;
	private final String name;
	private final ItemStack[] items;
	
	public Inventory(InventoryHolder holder, int size, String name) {
		this.holder = holder;
		this.name = name;
		this.items = new ItemStack[size];
	}
	
	public InventoryHolder getHolder() {
		return holder;
	}
	
	public String getName() {
		return name;
	}
	
	public int getSize() {
		return items.length;
	}
	
	public ItemStack getItem(int slot) {
		return items[slot];
	}
	
	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}
	
}
