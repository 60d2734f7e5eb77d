// Stand-in for PermissionsEx (served by no registry here): prefixes come from
// plugins/PermissionsEx/config.yml, one "NAME: PREFIX" line per player.
package ru.tehkode.permissions;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class PermissionManager {
	
	private final FileConfiguration prefixes;
	
	public PermissionManager(FileConfiguration prefixes) {
		this.prefixes = prefixes;
	}
	
	public PermissionUser getUser(Player player) {
		return new PermissionUser(prefixes.getString(player.getName()));
	}
	
}
