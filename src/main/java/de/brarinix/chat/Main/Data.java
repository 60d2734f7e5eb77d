package de.brarinix.chat.Main;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;

/**
 * All fields are static and filled once when this class first loads. By then Main.plugin must be
 * set and loadConfig must have written the YAML defaults. Otherwise a missing key makes getString
 * return null, the replace call throws, and class initialization fails.
 */
public class Data {
	
	//FILES///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	public static FileConfiguration settings = Main.getPlugin().getConfig();
	
	//GER
	public static File fcfg = new File("plugins/ChatGUI/messages/Chat_Use_This.yml");
	/**
	 * This path is relative to the server's working directory and must match the one
	 * Main.loadConfig writes. Edits to the file are not seen until this class loads again.
	 */
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(fcfg); 
	
	//FORMATS
	public static File c = new File("plugins/ChatGUI/Formats.yml");
	public static YamlConfiguration yc = YamlConfiguration.loadConfiguration(c); 
	
	//INVS///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	public static Inventory inv1;
	public static Inventory inv2;
	public static Inventory inv3;
	public static Inventory inv4;
	
	//MESSAGES///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	public static String Language = cfg.getString("language").replace("&", "§");
	/**
	 * The prefix is converted before the messages below, so it is inserted with section signs
	 * already in place, e.g. "&7[&eChatGUI&7]" becomes "§7[§eChatGUI§7]".
	 */
	public static String Prefix = cfg.getString("Prefix").replace("&", "§");
	//ALL
	public static String No_Perms = cfg.getString("No_Perms").replace("&", "§").replace("%pluginprefix%", Prefix);
	/**
	 * Every "&" becomes "§", including one meant as plain text.
	 */
	public static String Chat_Disable= cfg.getString("Chat_Disable").replace("&", "§").replace("%pluginprefix%", Prefix);
	
	//CHATCMD
	public static String Chat_Disabled = cfg.getString("Chat_Disabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Chat_Enabled = cfg.getString("Chat_Enabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Chat_Already_Disable = cfg.getString("Chat_Already_Disabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Chat_Already_Enabled = cfg.getString("Chat_Already_Enabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	
	/**
	 * Only "%pluginprefix%" is resolved here. "%prefix%", "%player%" and "%message%" stay for the
	 * chat code to fill on each message.
	 */
	public static String Chat_Format = yc.getString("Chat_Format").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Team_Chat_Format = yc.getString("Team_Chat_Format").replace("&", "§").replace("%pluginprefix%", Prefix);
	//TEAMCHAT
	public static String Team_Chat_Already_Enabled = cfg.getString("Team_Chat_Already_Enabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Team_Chat_Enabled = cfg.getString("Team_Chat_Enabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Team_Chat_Already_Disabled = cfg.getString("Team_Chat_Already_Disabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Team_Chat_Disabled = cfg.getString("Team_Chat_Disabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Team_Chat_Disabled_Chat = cfg.getString("Team_Chat_Disabled_Chat").replace("&", "§").replace("%pluginprefix%", Prefix);
	
	//CHATFORMATCMD
	public static String Chat_Formatt_Disabled = cfg.getString("Chat_Format_Disabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Chat_Format_Enabled = cfg.getString("Chat_Format_Enabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Chat_Format_Already_Disable = cfg.getString("Chat_Format_Already_Disabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Chat_Format_Already_Enabled = cfg.getString("Chat_Format_Already_Enabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	
	//CHATSETTINGS
	public static String Not_Repeat = cfg.getString("Do_Not_Repeat").replace("&", "§").replace("%pluginprefix%", Prefix);
	
	//SETTINGS////////////////////////////////////
	
	public static String enable_chat_setting = settings.getString("Enable_Chat");
	/**
	 * Settings are kept as strings; the defaults are "true" rather than YAML booleans. No replace
	 * is applied, so a missing key leaves null instead of throwing.
	 */
	public static String Chat_Use_Permission = settings.getString("Chat_Use_Permission");
	public static String Color_Chat_Permission = settings.getString("Color_Chat_Permission");
	public static String Team_Chat_Permission = settings.getString("Team_Chat_Permission");
	public static String Team_Chat_CMD = settings.getString("Team_Chat_CMD");
	public static String Team_Chat_Enable = settings.getString("Enable_TeamChat");
	
}
