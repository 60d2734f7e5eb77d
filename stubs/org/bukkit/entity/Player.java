// Stand-in for the Bukkit API of the Minecraft server (a host program, served by no registry here).
// An online player: what the server shows the player is printed as "[NAME] text".
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
	
	private final String name;
	private final Set<String> permissions;
	private final Location location = new Location(new World("world"));
	private Inventory openInventory;
	
	public Player(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = new HashSet<>(permissions);
	}
	
	public String getName() {
		return name;
	}
	
	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
	
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}
	
	public World getWorld() {
		return location.getWorld();
	}
	
	public Location getLocation() {
		return location;
	}
	
	/**
	 * Only prints "hears SOUND"; location, volume and pitch are ignored, whereas Bukkit plays the
	 * sound to the player's client.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[" + name + "] hears " + sound);
	}
	
	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		sendMessage("menu " + inventory.getName());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			sendMessage("  " + slot + ": " + (item == null ? "-" : item.getItemMeta().getDisplayName()));
		}
	}
	
	public void closeInventory() {
		openInventory = null;
	}
	
	public Inventory getOpenInventory() {
		return openInventory;
	}
	
}
