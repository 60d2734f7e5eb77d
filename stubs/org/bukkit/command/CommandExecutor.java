// Stand-in for the Bukkit API of the Minecraft server (a host program, served by no registry here).
package org.bukkit.command;

public interface CommandExecutor {
	
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
	
}
