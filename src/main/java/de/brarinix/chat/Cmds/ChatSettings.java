/*
 * Handles the chat settings command. A player with the chat.chatgui permission gets a nine-slot
 * menu opened, while any other player gets a notice. The menu is rebuilt on each call and kept in
 * the shared Data.inv1 field.
 */
package de.brarinix.chat.Cmds;

import de.brarinix.chat.Main.Data;
import de.brarinix.chat.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ChatSettings implements CommandExecutor {
	
	/**
	 * Fetched when the executor is constructed, so Main.getPlugin() must already return the plugin
	 * at that point.
	 */
	FileConfiguration cfg = Main.getPlugin().getConfig();
	
	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		// Only a player can open the menu; the console gets a short answer instead of an error.
		if (!(s instanceof Player)) {
			s.sendMessage(Data.Prefix + " §cNur Spieler koennen das Menue oeffnen");
			return true;
		}
		Player p = (Player)s;
		
		// An exception while building or opening the menu is only printed, and the command still
		// returns true.
		try {
			if (p.hasPermission("chat.chatgui")) {
				ChatMainGUI(p);
			} else {
				// The %perms% placeholder in the shared no-permission text is filled with the node
				// that was checked.
				p.sendMessage(Data.No_Perms.replace("%perms%", "chat.chatgui"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return true;
	}
	
	public void ChatMainGUI(Player p) {
		// Replaces the shared inventory on every call, so Data.inv1 holds only the most recently
		// built menu.
		Data.inv1 = Bukkit.createInventory(null, 9, "§bSettings");
		
		ItemStack is = new ItemStack(Material.STAINED_GLASS_PANE);
		ItemMeta im = is.getItemMeta();
		im.setDisplayName("§6");
		is.setItemMeta(im);
		
		ItemStack is1 = new ItemStack(Material.PAPER);
		ItemMeta im1 = is1.getItemMeta();
		im1.setDisplayName("§7Chat §aAN§8/§cAUS");
		is1.setItemMeta(im1);
		
		ItemStack is2 = new ItemStack(Material.PAPER);
		ItemMeta im2 = is2.getItemMeta();
		im2.setDisplayName("§7TeamChat §aAN§8/§cAUS");
		is2.setItemMeta(im2);
		
		ItemStack is3 = new ItemStack(Material.PAPER);
		ItemMeta im3 = is3.getItemMeta();
		im3.setDisplayName("§7ChatFormat §aAN§8/§cAUS");
		is3.setItemMeta(im3);
		
		// Slots 2, 4 and 6 hold the three paper toggles, and the one glass ItemStack fills the
		// other six slots.
		Data.inv1.setItem(0, is);
		Data.inv1.setItem(1, is);
		Data.inv1.setItem(2, is1);
		Data.inv1.setItem(3, is);
		Data.inv1.setItem(4, is2);
		Data.inv1.setItem(5, is);
		Data.inv1.setItem(6, is3);
		Data.inv1.setItem(7, is);
		Data.inv1.setItem(8, is);
		
		p.openInventory(Data.inv1);
		
		
	}

}
