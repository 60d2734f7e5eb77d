// Stand-in for the Bukkit API of the Minecraft server (a host program, served by no registry here).
// Knows the loaded plug-ins by name and calls every @EventHandler method for the events the server fires.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();
	
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}
	
	public void addPlugin(String name, Plugin plugin) {
		plugins.put(name, plugin);
	}
	
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new SimpleEntry<>(method, listener));
			}
		}
	}
	
	public void callEvent(Object event) throws Exception {
		for (Map.Entry<Method, Listener> handler : handlers) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
	}
	
}
