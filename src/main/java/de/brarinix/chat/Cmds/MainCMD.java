/*
 * Answers any sender with a fixed five-line info block, ignoring label and arguments, and always
 * returns true so no usage text appears.
 */
package de.brarinix.chat.Cmds;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class MainCMD implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		s.sendMessage("§7[§eChatGUI§7] §8»");
		s.sendMessage("§8»");
		s.sendMessage("§8» §7Komplettes Chat System by §bExampleDev");
		s.sendMessage("§8»");
		s.sendMessage("§7[§eChatGUI§7] §8»");
		
		return true;
		
	}

}
