/*
 * Holds the plugin's configuration as static fields that are read once, when the class is first
 * initialized. The sources are the main config, reached through the running plugin instance, and
 * the formats and message YAML files that Main.loadConfig writes. Each text has its & color codes
 * turned into § and the plugin prefix filled in, so callers get strings ready to send.
 * Main.onEnable must have set the plugin instance and written the files before anything touches
 * this class.
 */
package de.brarinix.chat.Main;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;

public class Data {
	
	//FILES///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	public static FileConfiguration settings = Main.getPlugin().getConfig();
	
	//GER
	public static File messagesFile = new File("plugins/ChatGUI/messages/Chat_Use_This.yml");
	/**
	 * Loaded without defaults, so a key missing from the file makes getString return null and the
	 * chained replace calls below throw during class initialization. loadConfig fills in every key
	 * first.
	 */
	public static YamlConfiguration messages = YamlConfiguration.loadConfiguration(messagesFile); 
	
	//FORMATS
	public static File formatsFile = new File("plugins/ChatGUI/Formats.yml");
	public static YamlConfiguration formats = YamlConfiguration.loadConfiguration(formatsFile); 
	
	//INVS///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	public static Inventory inv1;
	public static Inventory inv2;
	public static Inventory inv3;
	public static Inventory inv4;
	
	//MESSAGES///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	public static String Language = messages.getString("language").replace("&", "§");
	/**
	 * Static fields initialize top to bottom, so Prefix is already converted when the messages
	 * below use it. The default &7[&eChatGUI&7] becomes §7[§eChatGUI§7].
	 */
	public static String Prefix = messages.getString("Prefix").replace("&", "§");
	//ALL
	public static String No_Perms = messages.getString("No_Perms").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Chat_Disable= messages.getString("Chat_Disable").replace("&", "§").replace("%pluginprefix%", Prefix);
	
	//CHATCMD
	public static String Chat_Disabled = messages.getString("Chat_Disabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Chat_Enabled = messages.getString("Chat_Enabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Chat_Already_Disable = messages.getString("Chat_Already_Disabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Chat_Already_Enabled = messages.getString("Chat_Already_Enabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	
	/**
	 * Only colors and %pluginprefix% are resolved here, so %prefix%, %player% and %message% stay
	 * in the string.
	 */
	public static String Chat_Format = formats.getString("Chat_Format").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Team_Chat_Format = formats.getString("Team_Chat_Format").replace("&", "§").replace("%pluginprefix%", Prefix);
	//TEAMCHAT
	public static String Team_Chat_Already_Enabled = messages.getString("Team_Chat_Already_Enabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Team_Chat_Enabled = messages.getString("Team_Chat_Enabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Team_Chat_Already_Disabled = messages.getString("Team_Chat_Already_Disabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Team_Chat_Disabled = messages.getString("Team_Chat_Disabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Team_Chat_Disabled_Chat = messages.getString("Team_Chat_Disabled_Chat").replace("&", "§").replace("%pluginprefix%", Prefix);
	
	//CHATFORMATCMD
	public static String Chat_Formatt_Disabled = messages.getString("Chat_Format_Disabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Chat_Format_Enabled = messages.getString("Chat_Format_Enabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Chat_Format_Already_Disable = messages.getString("Chat_Format_Already_Disabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	public static String Chat_Format_Already_Enabled = messages.getString("Chat_Format_Already_Enabled").replace("&", "§").replace("%pluginprefix%", Prefix);
	
	//CHATSETTINGS
	public static String Not_Repeat = messages.getString("Do_Not_Repeat").replace("&", "§").replace("%pluginprefix%", Prefix);
	
	//SETTINGS////////////////////////////////////
	
	public static String enable_chat_setting = settings.getString("Enable_Chat");
	public static String Chat_Use_Permission = settings.getString("Chat_Use_Permission");
	public static String Color_Chat_Permission = settings.getString("Color_Chat_Permission");
	public static String Team_Chat_Permission = settings.getString("Team_Chat_Permission");
	public static String Team_Chat_CMD = settings.getString("Team_Chat_CMD");
	public static String Team_Chat_Enable = settings.getString("Enable_TeamChat");
	
}
