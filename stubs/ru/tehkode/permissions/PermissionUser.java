// Stand-in for PermissionsEx (served by no registry here): prefixes come from
// plugins/PermissionsEx/config.yml, the same in every world.
package ru.tehkode.permissions;

public class PermissionUser {
	
	private final String prefix;
	
	public PermissionUser(String prefix) {
		this.prefix = prefix;
	}
	
	/**
	 * Null when the player has no prefix.
	 */
	public String getPrefix(String worldName) {
		return prefix;
	}
	
}
