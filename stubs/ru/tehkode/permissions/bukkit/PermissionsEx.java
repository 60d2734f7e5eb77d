// Stand-in for PermissionsEx (served by no registry here): prefixes come from
// its config, plugins/PermissionsEx/config.yml. The server loads it only when plugins/PermissionsEx exists.
package ru.tehkode.permissions.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;

public class PermissionsEx extends JavaPlugin {
	
	private static PermissionManager permissionManager;
	
	@Override
	public void onEnable() {
		permissionManager = new PermissionManager(getConfig());
	}
	
	public static PermissionManager getPermissionManager() {
		return permissionManager;
	}
	
}
