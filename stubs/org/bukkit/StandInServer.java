// Stand-in for the Minecraft server (a host program, not rebuilt here). It loads PermissionsEx when
// plugins/PermissionsEx exists, then the plug-in that plugin.yml names, enables them and reads the
// console lines the README lists until "stop" or the end of input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class StandInServer {
	
	static final List<JavaPlugin> plugins = new ArrayList<>();
	static final Pattern PLAYER_LINE = Pattern.compile("(\\S+)(: | click )(.*)");
	
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		if (new File("plugins/PermissionsEx").isDirectory()) {
			enable("PermissionsEx", new PermissionsEx(), Collections.<String>emptySet());
		}
		Map<String, Object> description;
		try (InputStream in = StandInServer.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		Map<String, Object> commands = (Map<String, Object>) description.get("commands");
		// The main class is loaded only now, after PermissionsEx, as a server loads a plug-in.
		Object plugin = Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		enable((String) description.get("name"), (JavaPlugin) plugin, commands.keySet());
		
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = console.readLine()) != null && !line.trim().equals("stop");) {
			try {
				run(line.trim());
			} catch (InvocationTargetException e) {
				e.getCause().printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		Collections.reverse(plugins);
		for (JavaPlugin each : plugins) {
			each.setEnabled(false);
		}
	}
	
	static void enable(String name, JavaPlugin plugin, Iterable<String> commands) {
		plugin.init(name, commands);
		Bukkit.pluginManager.addPlugin(name, plugin);
		plugins.add(plugin);
		plugin.setEnabled(true);
	}
	
	static void run(String line) throws Exception {
		String[] words = line.split(" +");
		Matcher m = PLAYER_LINE.matcher(line);
		// Adds the player with exactly the listed nodes and fires no join event, unlike a Bukkit
		// server, which fires PlayerJoinEvent.
		if (words[0].equals("join") && words.length > 1) {
			Bukkit.players.add(new Player(words[1], Arrays.asList(words).subList(2, words.length)));
		} else if (line.startsWith("/")) {
			command(Bukkit.console, line);
		} else if (m.matches()) {
			Player player = Bukkit.players.stream().filter(p -> p.getName().equals(m.group(1))).findFirst().orElse(null);
			String text = m.group(3);
			if (player == null) {
				System.out.println(m.group(1) + " is not online (join " + m.group(1) + " first)");
			} else if (m.group(2).equals(" click ")) {
				Inventory menu = player.getOpenInventory();
				if (menu == null) {
					System.out.println(player.getName() + " has no menu open");
				} else {
					Bukkit.pluginManager.callEvent(new InventoryClickEvent(player, menu, menu.getItem(Integer.parseInt(text))));
				}
			} else if (text.startsWith("/")) {
				command(player, text);
			} else {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
				Bukkit.pluginManager.callEvent(event);
				// An uncancelled chat event always goes out as "<NAME> TEXT" to every online
				// player and the console. This stub has no event format or recipient set, both of
				// which a Bukkit server uses when it sends the line.
				if (!event.isCancelled()) {
					for (Player each : Bukkit.players) {
						each.sendMessage("<" + player.getName() + "> " + text);
					}
					Bukkit.console.sendMessage("<" + player.getName() + "> " + text);
				}
			}
		} else if (!line.isEmpty()) {
			System.out.println("Unknown line; try: join NAME [NODE ...], NAME: TEXT, NAME: /LABEL, NAME click SLOT, /LABEL, stop");
		}
	}
	
	static void command(CommandSender sender, String text) {
		String[] words = text.substring(1).split(" +");
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}
	
}
