// Stand-in for the Bukkit API of the Minecraft server (a host program, served by no registry here).
// Holds the state of the one server that StandInServer runs.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	
	static final PluginManager pluginManager = new PluginManager();
	static final List<Player> players = new ArrayList<>();
	static final CommandSender console = message -> System.out.println(message);
	
	public static PluginManager getPluginManager() {
		return pluginManager;
	}
	
	public static CommandSender getConsoleSender() {
		return console;
	}
	
	public static Collection<? extends Player> getOnlinePlayers() {
		return players;
	}
	
	public static Inventory createInventory(InventoryHolder holder, int size, String title) {
		return new Inventory(holder, size, title);
	}
	
}
