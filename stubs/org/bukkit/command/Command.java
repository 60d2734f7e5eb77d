// Stand-in for the Bukkit API of the Minecraft server (a host program, served by no registry here).
package org.bukkit.command;

public class Command {
}
