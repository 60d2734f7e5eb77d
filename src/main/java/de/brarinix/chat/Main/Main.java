/*
 * Entry point of the chat plugin. On enable it keeps a static reference to itself, looks up
 * PermissionsEx, and writes default keys into config.yml, Formats.yml and two message files. It
 * then registers the chat and chatplugin command executors and the event listener, and prints a
 * console banner. Data reads those files through static initializers, so its first use must come
 * after loadConfig. On disable it clears the static reference and prints a closing banner.
 */
package de.brarinix.chat.Main;

import de.brarinix.chat.Cmds.ChatSettings;
import de.brarinix.chat.Cmds.MainCMD;
import de.brarinix.chat.Listener.MainListener;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Main extends JavaPlugin {

	/**
	 * Set in onEnable, cleared in onDisable, and exposed through getPlugin.
	 */
	public static Main plugin;
	/**
	 * Stays null when PermissionsEx is absent or disabled at enable time.
	 */
	public static PermissionManager permissionManger;
	/**
	 * Looked up once, when this class is initialized, and never refreshed. loadPex sees that
	 * snapshot, which is null if no plugin by that name was registered at the time.
	 */
	public static Plugin pex = Bukkit.getPluginManager().getPlugin("PermissionsEx");
	
	
	@Override
	public void onEnable() {
		// Assigned first so that anything calling getPlugin, including Data's static
		// initialization, sees this instance.
		plugin = this;
		
	// Files are written before the commands and listener are registered, so the first use of Data
	// finds every key. Any Exception here prints "Fehler" and its stack trace. The remaining steps
	// are skipped while the plugin stays enabled.
	try {	
		
		// A missing PermissionsEx only produces a notice and does not stop the steps below.
		loadPex();
		loadConfig();
		
		Cmds();
		Listener();
		
		EnableMessage();
		
	} catch (Exception e) {
		System.out.println("Fehler");
		e.printStackTrace();
	}
	
	}
	
	public void Cmds(){
		//CHATCMDS
		this.getCommand("chat").setExecutor(new ChatSettings());
		this.getCommand("chatplugin").setExecutor(new MainCMD());
	}
	
	public void Listener(){
		// Registered with this plugin as owner, so Bukkit drops these handlers when the plugin is
		// disabled.
		Bukkit.getPluginManager().registerEvents(new MainListener(), this);
	}
	
	public void loadConfig(){
		
		//CONFIG////////////////////////////////////////////////////////////////////////////////////
		
		getConfig().addDefault("Enable_Chat", "true");
		// Data has no field for this key.
		getConfig().addDefault("Enable_Chat_Format", "true");
		getConfig().addDefault("Enable_TeamChat", "true");
		getConfig().addDefault("Chat_Use_Permission", "chat.chat.use");
		getConfig().addDefault("Color_Chat_Permission", "chat.use.color");
		getConfig().addDefault("Team_Chat_Permission", "chat.use.teamchat");
		getConfig().addDefault("Team_Chat_CMD", "@team");
		
		
		getConfig().options().copyDefaults(true);
		this.saveConfig();
		
		//FORMATS/////////////////////////////////////////////////////////////////////
		
		File fcfg = new File("plugins/ChatGUI/Formats.yml");
		// loadConfiguration returns an empty configuration when the file does not exist yet. On
		// the first run, save then creates the file with both formats.
		YamlConfiguration fycfg = YamlConfiguration.loadConfiguration(fcfg); 
		
		fycfg.addDefault("Chat_Format", "%prefix% &8| &7%player% &8» &a%message%");
		fycfg.addDefault("Team_Chat_Format", "&4&lTEAMCHAT&8: %prefix% &8| &7%player% &8» &a%message%");
		
		
		fycfg.options().copyDefaults(true);
		// A failed save only prints the stack trace and the message files are still processed.
		// Data then reads whatever the file already held.
		try {
			fycfg.save(fcfg);
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
		//LANGUAGE/////////////////////////////////////////////////////////////////////////////////////
		
		//GER
		File cfg = new File("plugins/ChatGUI/messages/Chat_Use_This.yml");
		YamlConfiguration ycfg = YamlConfiguration.loadConfiguration(cfg); 
		
		ycfg.addDefault("language", "de_DE");
		ycfg.addDefault("Prefix", "&7[&eChatGUI&7]");
		ycfg.addDefault("No_Perms", "%pluginprefix% &cDazu hast du keine Rechte: &7%perms%");
		ycfg.addDefault("Chat_Disable", "%pluginprefix% &cDer Chat ist nicht aktiviert");
		ycfg.addDefault("Chat_Already_Enabled", "%pluginprefix% &cDer Chat ist bereits aktiviert!");
		ycfg.addDefault("Chat_Already_Disabled", "%pluginprefix% &cDer Chat ist bereits deaktiviert!");
		ycfg.addDefault("Chat_Enabled", "%pluginprefix% &7Du hast den Chat &aaktiviert");
		ycfg.addDefault("Chat_Disabled", "%pluginprefix% &7Du hast den Chat &cdeaktiviert");
		//TeamChat
		ycfg.addDefault("Team_Chat_Already_Enabled", "%pluginprefix% &cDer Team Chat ist bereits aktiviert!");
		ycfg.addDefault("Team_Chat_Already_Disabled", "%pluginprefix% &cDer Team Chat ist bereits deaktiviert!");
		ycfg.addDefault("Team_Chat_Enabled", "%pluginprefix% &7Du hast den Team Chat &aaktiviert");
		ycfg.addDefault("Team_Chat_Disabled", "%pluginprefix% &7Du hast den Team Chat &cdeaktiviert");
		ycfg.addDefault("Team_Chat_Disabled_Chat", "%pluginprefix% &cDer TeamChat ist nicht aktiviert");
		//ChatFormat
		ycfg.addDefault("Chat_Format_Already_Enabled", "%pluginprefix% &cDas ChatFormat ist bereits aktiviert!");
		ycfg.addDefault("Chat_Format_Already_Disabled", "%pluginprefix% &cDas ChatFormat ist bereits deaktiviert!");
		ycfg.addDefault("Chat_Format_Enabled", "%pluginprefix% &7Du hast das ChatForamt &aaktiviert");
		ycfg.addDefault("Chat_Format_Disabled", "%pluginprefix% &7Du hast das ChatFormat &cdeaktiviert");
		//Chat
		ycfg.addDefault("Do_Not_Repeat", "%pluginprefix% &cDu wiederholst dich");
		
		
		// Same mechanism as for config.yml: keys already in the file keep their edited text, and
		// only absent keys get the German defaults.
		ycfg.options().copyDefaults(true);
		try {
			ycfg.save(cfg);
		} catch (IOException e1) {
			e1.printStackTrace();
		} 
		
		//ENG
		File cfg1 = new File("plugins/ChatGUI/messages/en_US.yml");
		YamlConfiguration ycfg1 = YamlConfiguration.loadConfiguration(cfg1); 
		
		ycfg1.addDefault("language", "en_US");
		ycfg1.addDefault("Prefix", "&7[&eChatGUI&7]");
		ycfg1.addDefault("No_Perms", "%pluginprefix% &cYou do not have permission to do that: &7%perms%");
		ycfg1.addDefault("Chat_Disable", "%pluginprefix% &cChat is not activated");
		ycfg1.addDefault("Chat_Already_Enabled", "%pluginprefix% &cChat is already activated!");
		ycfg1.addDefault("Chat_Already_Disabled", "%pluginprefix% &cChat is already disabled!");
		ycfg1.addDefault("Chat_Enabled", "%pluginprefix% &7You &aactivated &7the Chat");
		ycfg1.addDefault("Chat_Disabled", "%pluginprefix% &7You &cdisabled &7the Chat");
		//TeamChat
		ycfg1.addDefault("Team_Chat_Already_Enabled", "%pluginprefix% &cTeamChat is already activated!");
		ycfg1.addDefault("Team_Chat_Already_Disabled", "%pluginprefix% &cTeamChat is already disabled!");
		ycfg1.addDefault("Team_Chat_Enabled", "%pluginprefix% &7You &aactivated &7the TeamChat");
		ycfg1.addDefault("Team_Chat_Disabled", "%pluginprefix% &7You &cdisabled &7the TeamChat");
		ycfg1.addDefault("Team_Chat_Disabled_Chat", "%pluginprefix% &cTeamChat is not activated");
		//ChatFormat
		ycfg1.addDefault("Chat_Format_Already_Enabled", "%pluginprefix% &cChatFormat is already activated!");
		ycfg1.addDefault("Chat_Format_Already_Disabled", "%pluginprefix% &cChatFormat is already disabled!");
		ycfg1.addDefault("Chat_Format_Enabled", "%pluginprefix% &7You &cactivated &7the ChatFormat");
		ycfg1.addDefault("Chat_Format_Disabled", "%pluginprefix% &7You &cdisabled &7the ChatFormat");
		//Chat
		ycfg1.addDefault("Do_Not_Repeat", "%pluginprefix% &cYou're repeating yourself");

		
		ycfg1.options().copyDefaults(true);
		try {
			ycfg1.save(cfg1);
		} catch (IOException e1) {
			e1.printStackTrace();
		} 
	}
	public void EnableMessage(){
		
		// A line holding only a color code prints as a blank spacer line.
		Bukkit.getConsoleSender().sendMessage("§2");
		Bukkit.getConsoleSender().sendMessage("§2");
		Bukkit.getConsoleSender().sendMessage("§2");
		Bukkit.getConsoleSender().sendMessage("§8------------------------------------------------------------");
		Bukkit.getConsoleSender().sendMessage("§2                     §bChat+GUI §ePlugin §7by");
		Bukkit.getConsoleSender().sendMessage("§2                          §7Sample Dev");
		Bukkit.getConsoleSender().sendMessage("§2");
		Bukkit.getConsoleSender().sendMessage("§2     §7Plugin §2aktiviert");
		Bukkit.getConsoleSender().sendMessage("§2     §7Diese ist das Chat+GUI Plugin von §eSample Dev");
		Bukkit.getConsoleSender().sendMessage("§2");
		Bukkit.getConsoleSender().sendMessage("§2     §7Nuetzliche Domains:");
		Bukkit.getConsoleSender().sendMessage("§2        §8- §7Webseite: www.plugin-site.example");
		Bukkit.getConsoleSender().sendMessage("§2        §8- §7SocialMedia: @SampleDev");
		Bukkit.getConsoleSender().sendMessage("§2");
		Bukkit.getConsoleSender().sendMessage("§2     §cDas Plugin wurde von §eSample Dev §cfuer");
		Bukkit.getConsoleSender().sendMessage("§2     §bSpigotMC/YouTube §cgeschrieben!");
		Bukkit.getConsoleSender().sendMessage("§8------------------------------------------------------------");
		Bukkit.getConsoleSender().sendMessage("§2");
		Bukkit.getConsoleSender().sendMessage("§2");
		Bukkit.getConsoleSender().sendMessage("§2");
		
	}
	/**
	 * Same banner as EnableMessage except for the status line.
	 */
	public void DisableMessage(){
		
		Bukkit.getConsoleSender().sendMessage("§2");
		Bukkit.getConsoleSender().sendMessage("§2");
		Bukkit.getConsoleSender().sendMessage("§2");
		Bukkit.getConsoleSender().sendMessage("§8------------------------------------------------------------");
		Bukkit.getConsoleSender().sendMessage("§2                     §bChat+GUI §ePlugin §7by");
		Bukkit.getConsoleSender().sendMessage("§2                          §7Sample Dev");
		Bukkit.getConsoleSender().sendMessage("§2");
		Bukkit.getConsoleSender().sendMessage("§2     §7Plugin §cdeaktiviert");
		Bukkit.getConsoleSender().sendMessage("§2     §7Diese ist das Chat+GUI Plugin von §eSample Dev");
		Bukkit.getConsoleSender().sendMessage("§2");
		Bukkit.getConsoleSender().sendMessage("§2     §7Nuetzliche Domains:");
		Bukkit.getConsoleSender().sendMessage("§2        §8- §7Webseite: www.plugin-site.example");
		Bukkit.getConsoleSender().sendMessage("§2        §8- §7SocialMedia: @SampleDev");
		Bukkit.getConsoleSender().sendMessage("§2");
		Bukkit.getConsoleSender().sendMessage("§2     §cDas Plugin wurde von §eSample Dev §cfuer");
		Bukkit.getConsoleSender().sendMessage("§2     §bSpigotMC/YouTube §cgeschrieben!");
		Bukkit.getConsoleSender().sendMessage("§8------------------------------------------------------------");
		Bukkit.getConsoleSender().sendMessage("§2");
		Bukkit.getConsoleSender().sendMessage("§2");
		Bukkit.getConsoleSender().sendMessage("§2");
		
	}
	
	@Override
	public void onDisable() {
		// Cleared before the banner. From here getPlugin returns null, so a first use of Data
		// after this point would fail.
		plugin = null;
		DisableMessage();
	}
	
	/**
	 * Returns null before onEnable and after onDisable.
	 */
	public static Main getPlugin(){
	    return plugin;
	}
	
	/**
	 * Returns null when loadPex found PermissionsEx missing or disabled.
	 */
	public static PermissionManager getPermissionManger() {
		return permissionManger;
	}
	
	public void loadPex() {
		// Covers both a missing and a disabled plugin. The notice goes to the console and to every
		// online player, and the method returns without throwing, so onEnable continues with
		// permissionManger left null.
		if (pex == null || pex.isEnabled() == false) {
	        Bukkit.getConsoleSender().sendMessage("§cDas Plugin §ePermissionsEX§c wurde nicht gefunden");
	        for (Player all : Bukkit.getOnlinePlayers()) {
		        all.sendMessage("§cDas Plugin §ePermissionsEx§c wurde nicht gefunden");
	        }
	        return;
	    }
		permissionManger = PermissionsEx.getPermissionManager();
	}
}
