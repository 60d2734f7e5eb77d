/*
 * Relays chat and runs a chest-menu settings panel for a Bukkit server. Chat beginning with the
 * team-chat prefix is cancelled and resent only to holders of the team-chat permission and to the
 * console. Other chat is gated by the "Enable_Chat" and "Enable_Chat_Format" config strings; when
 * formatting is on, it is cancelled, checked against the player's previous message in lm, and
 * rebroadcast through Data.Chat_Format with a prefix from getPrefix. Clicks in holder-less menus
 * are matched by item name and menu title: a menu whose title contains "Settings" opens one of
 * three nine-slot toggle menus, whose buttons write "true" or "false" into the shared cfg and save
 * it, so onChat sees the change on the next message.
 */
package de.brarinix.chat.Listener;

import de.brarinix.chat.Main.Data;
import de.brarinix.chat.Main.Main;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

import ru.tehkode.permissions.PermissionUser;

public class MainListener implements Listener{
	
	// Async chat events run on several threads at once, so the map must allow concurrent use.
	public static ConcurrentHashMap<Player, String> lm = new ConcurrentHashMap();
	/**
	 * Looked up once when the class loads, and null if PermissionsEx is not loaded at that moment.
	 * Normal chat and getPrefix test this field, while the team-chat branch tests Main.pex.
	 */
	public static Plugin pex = Bukkit.getPluginManager().getPlugin("PermissionsEx");
	/**
	 * A single config object shared by both handlers: onInv's set calls change this same object
	 * that onChat reads, so a toggle applies to the next chat message without a reload.
	 */
	static FileConfiguration cfg = Main.getPlugin().getConfig();
	
	/**
	 * Order matters: the team-chat prefix is checked before the Enable_Chat switch, so team chat
	 * still works while public chat is turned off. Only the formatted path cancels and resends
	 * public chat; with formatting off and chat on, the event passes through untouched.
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		
		Player p = e.getPlayer();
		
		if(e.getMessage().startsWith(Data.Team_Chat_CMD)){
			
			// Cancelled before the permission check, so a player without permission loses the
			// message and only sees the notice.
			e.setCancelled(true);
			// Only the leading prefix goes: "@team hi @team" becomes " hi @team".
			String MSG = e.getMessage().substring(Data.Team_Chat_CMD.length());
			
			if(!p.hasPermission(Data.Team_Chat_Permission)){
				
				// The %perms% placeholder is filled with the missing node so the player knows
				// which permission is required.
				p.sendMessage(Data.No_Perms.replace("%perms%", Data.Team_Chat_Permission));
				return;
				
			}
			
			// Settings are strings tested by substring, so any value containing "true" enables
			// team chat; onInv only ever writes exactly "true" or "false".
			if(!cfg.getString("Enable_TeamChat").contains("true")){
				
				p.sendMessage(Data.Team_Chat_Disabled_Chat);
				return;
				
			}
			
			// The sender only gets a copy if they hold the permission, which is always the case
			// past the check above.
			for(Player all : Bukkit.getOnlinePlayers()){
				
				if(all.hasPermission(Data.Team_Chat_Permission)){
					
					if(Main.pex != null){
						
						// %message% is replaced last, so placeholder text typed by a player stays
						// literal: "hi %player%" is not turned into a name.
						all.sendMessage(Data.Team_Chat_Format.replace("%player%", p.getName()).replace("%prefix%", getPrefix(p)).replace("%world%", p.getWorld().getName()).replace("%message%", MSG));
						
					}else{
						
						// Without PermissionsEx, the prefix slot shows a red "NO PEX" marker
						// instead of a rank prefix.
						all.sendMessage(Data.Team_Chat_Format.replace("%player%", p.getName()).replace("%prefix%", "§cNO PEX").replace("%world%", p.getWorld().getName()).replace("%message%", MSG));
						
					}
					
				}
			
			}
			
			if(Main.pex != null){
				
				// The console gets the same formatted line, so team chat still appears in the
				// server log.
				Bukkit.getConsoleSender().sendMessage(Data.Team_Chat_Format.replace("%player%", p.getName()).replace("%prefix%", getPrefix(p)).replace("%world%", p.getWorld().getName()).replace("%message%", MSG));
				
			}else{
				
				Bukkit.getConsoleSender().sendMessage(Data.Team_Chat_Format.replace("%player%", p.getName()).replace("%prefix%", "§cNO PEX").replace("%world%", p.getWorld().getName()).replace("%message%", MSG));
				
			}
			return;
			
		}
		
		// This switch blocks all non-team chat for every player, with no permission that bypasses
		// it.
		if(cfg.getString("Enable_Chat").contains("false")){
			
			e.setCancelled(true);
			p.sendMessage(Data.Chat_Disable);
			return;
			
		}
		
		// The use permission and the repeat check only apply while formatting is on. Below, four
		// branches cover PermissionsEx present or absent crossed with whether the player may use
		// colour codes.
		if(cfg.getString("Enable_Chat_Format").contains("true")){
			
			if(!p.hasPermission(Data.Chat_Use_Permission)){
				
				e.setCancelled(true);
				p.sendMessage(Data.No_Perms.replace("%perms%", Data.Chat_Use_Permission));
				
				return;
				
			}
			
			if(pex == null){
				
				if(p.hasPermission(Data.Color_Chat_Permission)){
					
					String Color_MSG = e.getMessage();
					// Every ampersand becomes a formatting code, so "&cHi & bye" turns into "§cHi
					// § bye".
					Color_MSG = Color_MSG.replace("&", "§");
					
					// Compared after colour conversion and ignoring case, so "Hello" followed by
					// "HELLO" is rejected as a repeat.
					if(lm.containsKey(p) && lm.get(p).equalsIgnoreCase(Color_MSG)){
						
						doNotRepeat(p);
						e.setCancelled(true);
						return;
					
					}
					
					// Stored before broadcasting, so the next message from this player is compared
					// against this one; the colour branches store the converted text.
					lm.put(p, Color_MSG);
			
					// Cancelling and sending a copy to each player lets Data.Chat_Format replace
					// the server's default chat layout.
					e.setCancelled(true);
					
					for(Player all : Bukkit.getOnlinePlayers()){
						
						all.sendMessage(Data.Chat_Format.replace("%player%", p.getName()).replace("%prefix%", "§cNO PEX").replace("%world%", p.getWorld().getName()).replace("%message%", Color_MSG));
						
					}
					
					Bukkit.getConsoleSender().sendMessage(Data.Chat_Format.replace("%player%", p.getName()).replace("%prefix%", "§cNO PEX").replace("%world%", p.getWorld().getName()).replace("%message%", Color_MSG));
					return;
					
				}else{
					
					String MSG = e.getMessage();
					
					// Players without colour permission keep their raw text, so "&c" arrives as
					// literal characters and is compared that way.
					if(lm.containsKey(p) && lm.get(p).equalsIgnoreCase(MSG)){
						
						doNotRepeat(p);
						e.setCancelled(true);
						return;
					
					}
					
					lm.put(p, MSG);
					
					e.setCancelled(true);
					
					for(Player all : Bukkit.getOnlinePlayers()){
						
						all.sendMessage(Data.Chat_Format.replace("%player%", p.getName()).replace("%prefix%", "§cNO PEX").replace("%world%", p.getWorld().getName()).replace("%message%", MSG));
						
					}
					
					Bukkit.getConsoleSender().sendMessage(Data.Chat_Format.replace("%player%", p.getName()).replace("%prefix%", "§cNO PEX").replace("%world%", p.getWorld().getName()).replace("%message%", MSG));
					return;
					
				}
				
			}else{
				
				if(p.hasPermission(Data.Color_Chat_Permission)){
					
					String Color_MSG = e.getMessage();
					Color_MSG = Color_MSG.replace("&", "§");
					
					if(lm.containsKey(p) && lm.get(p).equalsIgnoreCase(Color_MSG)){
						
						doNotRepeat(p);
						e.setCancelled(true);
						return;
					
					}
					
					lm.put(p, Color_MSG);
			
					e.setCancelled(true);
					
					for(Player all : Bukkit.getOnlinePlayers()){
						
						// The message is converted again from the event here; the result equals
						// Color_MSG, which the console line uses.
						all.sendMessage(Data.Chat_Format.replace("%player%", p.getName()).replace("%prefix%", getPrefix(p)).replace("%world%", p.getWorld().getName()).replace("%message%", e.getMessage().replace("&", "§")));
						
					}
					
					Bukkit.getConsoleSender().sendMessage(Data.Chat_Format.replace("%player%", p.getName()).replace("%prefix%", getPrefix(p)).replace("%world%", p.getWorld().getName()).replace("%message%", Color_MSG));
					return;
					
				}else{
					
					String MSG = e.getMessage();
					
					if(lm.containsKey(p) && lm.get(p).equalsIgnoreCase(MSG)){
						
						doNotRepeat(p);
						e.setCancelled(true);
						return;
					
					}
					
					lm.put(p, MSG);
					
					e.setCancelled(true);
					
					for(Player all : Bukkit.getOnlinePlayers()){
						
						all.sendMessage(Data.Chat_Format.replace("%player%", p.getName()).replace("%prefix%", getPrefix(p)).replace("%world%", p.getWorld().getName()).replace("%message%", MSG));
						
					}
					
					// With PermissionsEx present, getPrefix supplies the rank prefix, or an empty
					// string if the user has none.
					Bukkit.getConsoleSender().sendMessage(Data.Chat_Format.replace("%player%", p.getName()).replace("%prefix%", getPrefix(p)).replace("%world%", p.getWorld().getName()).replace("%message%", MSG));
					return;
					
				}
				
			}
			
		}
	}
	
	/**
	 * Only notifies the player; each caller cancels the event itself.
	 */
	public void doNotRepeat(Player p){
		
		p.sendMessage(Data.Not_Repeat);
		
	}
	
	/**
	 * The toggle menus are created with a null holder, so the early return below skips chests,
	 * player inventories and any other inventory that has a holder. Any exception inside the try
	 * is swallowed, so a click on an empty slot or an item without meta, where the name lookup
	 * fails, simply does nothing.
	 */
	@EventHandler
	public void onInv(InventoryClickEvent e){
	
	// Cast outside the try, so it relies on the clicker being a Player.
	Player p = (Player) e.getWhoClicked();
		
		try{
			
			if(e.getInventory().getHolder() != null){
				
				return;
				
			}
			
			//Main
			if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§7TeamChat") && e.getInventory().getName().contains("Settings")){
				
				e.setCancelled(true);
				// Closed first so the toggle menu opened next replaces the settings view.
				p.closeInventory();
				TeamChat(p);
				return;
				
			}else if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§7Chat") && e.getInventory().getName().contains("Settings") && !e.getCurrentItem().getItemMeta().getDisplayName().contains("§7ChatFormat")){
				
				// The ChatFormat exclusion is needed because "§7ChatFormat" contains "§7Chat";
				// without it a ChatFormat click would open the Chat menu.
				e.setCancelled(true);
				p.closeInventory();
				Chat(p);
				return;
				
			}else if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§7ChatFormat") && e.getInventory().getName().contains("Settings")){
				
				e.setCancelled(true);
				p.closeInventory();
				ChatFormat(p);
				return;
				
			}else if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§6") && e.getInventory().getName().contains("Settings")){
				
				// Filler panes are named exactly "§6" and are cancelled so they cannot be taken.
				// There is no return, so execution continues, but the later checks need different
				// titles and do not match.
				e.setCancelled(true);
				
			}
			//Main
			
			//TeamChat
			if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§a") && e.getInventory().getName().contains("§7TeamChat")){
				
				// The green "on" button is recognised by the "§a" colour code in its name; the
				// title test "§7TeamChat" matches both the German and the English menu.
				e.setCancelled(true);
				p.closeInventory();
				
				// When the value is already on, the player is told so and nothing is written or
				// saved.
				if(cfg.getString("Enable_TeamChat").contains("true")){
					
					p.sendMessage(Data.Team_Chat_Already_Enabled);
					return;
					
				}else{
					
					// The sound plays only on a real change.
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1F, 1F);
					cfg.set("Enable_TeamChat", "true");
					// Persists the new value to disk; the in-memory cfg already holds it for
					// onChat.
					Main.getPlugin().saveConfig();
					p.sendMessage(Data.Team_Chat_Enabled);
					return;
					
				}
				
			}else if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§c") && e.getInventory().getName().contains("§7TeamChat")){
				
				e.setCancelled(true);
				p.closeInventory();
				
				if(cfg.getString("Enable_TeamChat").contains("false")){
					
					p.sendMessage(Data.Team_Chat_Already_Disabled);
					return;
					
				}else{
					
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1F, 1F);
					cfg.set("Enable_TeamChat", "false");
					Main.getPlugin().saveConfig();
					p.sendMessage(Data.Team_Chat_Disabled);
					return;
					
				}
				
			}else if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§6") && e.getInventory().getName().contains("§7TeamChat")){
				
				e.setCancelled(true);
				
			}
			//TeamChat
			
			//Chat
			if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§a") && e.getInventory().getName().contains("§7Chat §aON§8/§cOFF") || e.getInventory().getName().contains("§7Chat §aAN§8/§cAUS") && e.getCurrentItem().getItemMeta().getDisplayName().contains("§a")){
				
				// Since && binds tighter than ||, this reads as (green item in the English menu)
				// or (German menu and green item); the same layout is used for the red and filler
				// cases below.
				e.setCancelled(true);
				p.closeInventory();
				
				if(cfg.getString("Enable_Chat").contains("true")){
					
					p.sendMessage(Data.Chat_Already_Enabled);
					return;
					
				}else{
					
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1F, 1F);
					cfg.set("Enable_Chat", "true");
					Main.getPlugin().saveConfig();
					p.sendMessage(Data.Chat_Enabled);
					return;
					
				}
				
			}else if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§c") && e.getInventory().getName().contains("§7Chat §aON§8/§cOFF") || e.getInventory().getName().contains("§7Chat §aAN§8/§cAUS") && e.getCurrentItem().getItemMeta().getDisplayName().contains("§c")){
				
				e.setCancelled(true);
				p.closeInventory();
				
				if(cfg.getString("Enable_Chat").contains("false")){
					
					// Disabling here makes onChat cancel all non-team chat and send
					// Data.Chat_Disable to the speaker.
					p.sendMessage(Data.Chat_Already_Disable);
					return;
					
				}else{
					
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1F, 1F);
					cfg.set("Enable_Chat", "false");
					Main.getPlugin().saveConfig();
					p.sendMessage(Data.Chat_Disabled);
					return;
					
				}
				
			}else if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§6") && e.getInventory().getName().contains("§7Chat §aON§8/§cOFF") || e.getInventory().getName().contains("§7Chat §aAN§8/§cAUS") && e.getCurrentItem().getItemMeta().getDisplayName().contains("§6")){
				
				e.setCancelled(true);
				
			}
			//Chat
			
			//ChatFormat
			if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§a") && e.getInventory().getName().contains("§7CF")){
				
				// The ChatFormat menus use the short "§7CF" title in both languages, and that is
				// what this branch matches.
				e.setCancelled(true);
				p.closeInventory();
				
				if(cfg.getString("Enable_Chat_Format").contains("true")){
					
					p.sendMessage(Data.Chat_Format_Already_Enabled);
					return;
					
				}else{
					
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1F, 1F);
					cfg.set("Enable_Chat_Format", "true");
					Main.getPlugin().saveConfig();
					p.sendMessage(Data.Chat_Format_Enabled);
					return;
					
				}
				
			}else if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§c") && e.getInventory().getName().contains("§7CF")){
				
				e.setCancelled(true);
				p.closeInventory();
				
				if(cfg.getString("Enable_Chat_Format").contains("false")){
					
					p.sendMessage(Data.Chat_Format_Already_Disable);
					return;
					
				}else{
					
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1F, 1F);
					// When formatting is off, onChat lets messages pass through with the server's
					// own format and skips the repeat check.
					cfg.set("Enable_Chat_Format", "false");
					Main.getPlugin().saveConfig();
					p.sendMessage(Data.Chat_Formatt_Disabled);
					return;
					
				}
				
			}else if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§6") && e.getInventory().getName().contains("§7CF")){
				
				e.setCancelled(true);
				
			}
			//ChatFormat
			
		}catch(Exception ex1){
		
		}
	}
	
	/**
	 * Each call replaces Data.inv2 with a fresh holder-less menu: slot 3 is the green "on" paper,
	 * slot 5 the red "off" paper, and the other seven slots hold the "§6" filler pane that onInv
	 * blocks. Data.Language is tested by substring with "de" first, so a value containing both
	 * picks German.
	 */
	public void TeamChat(Player p){
		
		if(Data.Language.contains("de")){
			
			Data.inv2 = Bukkit.createInventory(null, 9, "§7TeamChat §aAN§8/§cAUS");
			
			ItemStack is = new ItemStack(Material.STAINED_GLASS_PANE);
			ItemMeta im = is.getItemMeta();
			// This exact name is what onInv compares with equals to stop filler panes being taken.
			im.setDisplayName("§6");
			is.setItemMeta(im);
			
			ItemStack is1 = new ItemStack(Material.PAPER);
			ItemMeta im1 = is1.getItemMeta();
			im1.setDisplayName("§7TeamChat §aAN");
			is1.setItemMeta(im1);
			
			ItemStack is2 = new ItemStack(Material.PAPER);
			ItemMeta im2 = is2.getItemMeta();
			im2.setDisplayName("§7TeamChat §cAUS");
			is2.setItemMeta(im2);
			
			Data.inv2.setItem(0, is);
			Data.inv2.setItem(1, is);
			Data.inv2.setItem(2, is);
			Data.inv2.setItem(3, is1);
			Data.inv2.setItem(4, is);
			Data.inv2.setItem(5, is2);
			Data.inv2.setItem(6, is);
			Data.inv2.setItem(7, is);
			Data.inv2.setItem(8, is);
			
		}else if(Data.Language.contains("en")){
			
			Data.inv2 = Bukkit.createInventory(null, 9, "§7TeamChat §aON§8/§cOFF");
			
			ItemStack is = new ItemStack(Material.STAINED_GLASS_PANE);
			ItemMeta im = is.getItemMeta();
			im.setDisplayName("§6");
			is.setItemMeta(im);
			
			ItemStack is1 = new ItemStack(Material.PAPER);
			ItemMeta im1 = is1.getItemMeta();
			im1.setDisplayName("§7TeamChat §aON");
			is1.setItemMeta(im1);
			
			ItemStack is2 = new ItemStack(Material.PAPER);
			ItemMeta im2 = is2.getItemMeta();
			im2.setDisplayName("§7TeamChat §cOFF");
			is2.setItemMeta(im2);
			
			Data.inv2.setItem(0, is);
			Data.inv2.setItem(1, is);
			Data.inv2.setItem(2, is);
			Data.inv2.setItem(3, is1);
			Data.inv2.setItem(4, is);
			Data.inv2.setItem(5, is2);
			Data.inv2.setItem(6, is);
			Data.inv2.setItem(7, is);
			Data.inv2.setItem(8, is);
			
		}else{
			
			// With a language value that contains neither "de" nor "en", no menu is built or
			// opened.
			p.sendMessage("§7[§eChatGUI§7] §cERROR IN CONFIG");
			return;
			
		}
		p.openInventory(Data.inv2);
		
	}
	
	/**
	 * Builds the public-chat toggle menu in Data.inv3 with the same layout. Its title must contain
	 * "§7Chat §aAN§8/§cAUS" or "§7Chat §aON§8/§cOFF" exactly, because onInv matches those strings.
	 */
	public void Chat(Player p){
		
		if(Data.Language.contains("de")){
			
			Data.inv3 = Bukkit.createInventory(null, 9, "§7Chat §aAN§8/§cAUS");
			
			ItemStack is = new ItemStack(Material.STAINED_GLASS_PANE);
			ItemMeta im = is.getItemMeta();
			im.setDisplayName("§6");
			is.setItemMeta(im);
			
			ItemStack is1 = new ItemStack(Material.PAPER);
			ItemMeta im1 = is1.getItemMeta();
			im1.setDisplayName("§7Chat §aAN");
			is1.setItemMeta(im1);
			
			ItemStack is2 = new ItemStack(Material.PAPER);
			ItemMeta im2 = is2.getItemMeta();
			im2.setDisplayName("§7Chat §cAUS");
			is2.setItemMeta(im2);
			
			Data.inv3.setItem(0, is);
			Data.inv3.setItem(1, is);
			Data.inv3.setItem(2, is);
			Data.inv3.setItem(3, is1);
			Data.inv3.setItem(4, is);
			Data.inv3.setItem(5, is2);
			Data.inv3.setItem(6, is);
			Data.inv3.setItem(7, is);
			Data.inv3.setItem(8, is);
			
		}else if(Data.Language.contains("en")){
			
			Data.inv3 = Bukkit.createInventory(null, 9, "§7Chat §aON§8/§cOFF");
			
			ItemStack is = new ItemStack(Material.STAINED_GLASS_PANE);
			ItemMeta im = is.getItemMeta();
			im.setDisplayName("§6");
			is.setItemMeta(im);
			
			ItemStack is1 = new ItemStack(Material.PAPER);
			ItemMeta im1 = is1.getItemMeta();
			im1.setDisplayName("§7Chat §aON");
			is1.setItemMeta(im1);
			
			ItemStack is2 = new ItemStack(Material.PAPER);
			ItemMeta im2 = is2.getItemMeta();
			im2.setDisplayName("§7Chat §cOFF");
			is2.setItemMeta(im2);
			
			Data.inv3.setItem(0, is);
			Data.inv3.setItem(1, is);
			Data.inv3.setItem(2, is);
			Data.inv3.setItem(3, is1);
			Data.inv3.setItem(4, is);
			Data.inv3.setItem(5, is2);
			Data.inv3.setItem(6, is);
			Data.inv3.setItem(7, is);
			Data.inv3.setItem(8, is);
			
		}else{
			
			p.sendMessage("§7[§eChatGUI§7] §cERROR IN CONFIG");
			return;
			
		}
		p.openInventory(Data.inv3);
		
	}
	
	/**
	 * Builds the chat-format toggle menu in Data.inv4. The title starts with "§7CF", which onInv
	 * matches; the item names use the full word and carry "§a" or "§c", which select the action.
	 */
	public void ChatFormat(Player p){
		
		if(Data.Language.contains("de")){
			
			Data.inv4 = Bukkit.createInventory(null, 9, "§7CF §aAN§8/§cAUS");
			
			ItemStack is = new ItemStack(Material.STAINED_GLASS_PANE);
			ItemMeta im = is.getItemMeta();
			im.setDisplayName("§6");
			is.setItemMeta(im);
			
			ItemStack is1 = new ItemStack(Material.PAPER);
			ItemMeta im1 = is1.getItemMeta();
			im1.setDisplayName("§7ChatFormat §aAN");
			is1.setItemMeta(im1);
			
			ItemStack is2 = new ItemStack(Material.PAPER);
			ItemMeta im2 = is2.getItemMeta();
			im2.setDisplayName("§7ChatFormat §cAUS");
			is2.setItemMeta(im2);
			
			Data.inv4.setItem(0, is);
			Data.inv4.setItem(1, is);
			Data.inv4.setItem(2, is);
			Data.inv4.setItem(3, is1);
			Data.inv4.setItem(4, is);
			Data.inv4.setItem(5, is2);
			Data.inv4.setItem(6, is);
			Data.inv4.setItem(7, is);
			Data.inv4.setItem(8, is);
			
		}else if(Data.Language.contains("en")){
			
			Data.inv4 = Bukkit.createInventory(null, 9, "§7CF §aON§8/§cOFF");
			
			ItemStack is = new ItemStack(Material.STAINED_GLASS_PANE);
			ItemMeta im = is.getItemMeta();
			im.setDisplayName("§6");
			is.setItemMeta(im);
			
			ItemStack is1 = new ItemStack(Material.PAPER);
			ItemMeta im1 = is1.getItemMeta();
			im1.setDisplayName("§7ChatFormat §aON");
			is1.setItemMeta(im1);
			
			ItemStack is2 = new ItemStack(Material.PAPER);
			ItemMeta im2 = is2.getItemMeta();
			im2.setDisplayName("§7ChatFormat §cOFF");
			is2.setItemMeta(im2);
			
			Data.inv4.setItem(0, is);
			Data.inv4.setItem(1, is);
			Data.inv4.setItem(2, is);
			Data.inv4.setItem(3, is1);
			Data.inv4.setItem(4, is);
			Data.inv4.setItem(5, is2);
			Data.inv4.setItem(6, is);
			Data.inv4.setItem(7, is);
			Data.inv4.setItem(8, is);
			
		}else{
			
			p.sendMessage("§7[§eChatGUI§7] §cERROR IN CONFIG");
			return;
			
		}
		p.openInventory(Data.inv4);
		
	}
	
	/**
	 * Gets the player's PermissionsEx prefix for the world they are standing in, looked up through
	 * Main.getPermissionManger(). It returns an empty string when the plugin, the user or the
	 * prefix is missing, so callers can always put the result into a format.
	 */
	public static String getPrefix(Player p){
	
		if(pex != null){
			
			PermissionUser user = Main.getPermissionManger().getUser(p);
			
			if(user != null){
				
				String prefix = user.getPrefix(p.getLocation().getWorld().getName());
				
				if(prefix != null){
					
					// replaceAll takes a regex, but "&" is not special in a pattern, so
					// "&4[Admin]" simply becomes "§4[Admin]".
					return prefix.replaceAll("&", "§");
					
				}else{
					
					return "";
					
				}
				
			}else{
				
				return "";
				
			}
			
		}else{
			
			return "";
			
		}
		
	}
	
}
