/*
 * Handles /chatcolor by checking, in order, permission, command name, that the sender is a player,
 * and that an argument is present. A valid code is then stored under players.<uuid>.chat_color in
 * the plugin config, along with the player's name, and saved to disk at once. The chat listener
 * reads that entry later.
 */
package com.lannolio.chatcolorchanger.cmd;

import com.lannolio.chatcolorchanger.ChatColorChanger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDChatColor implements CommandExecutor {
		
	ChatColorChanger ccc;
	
	String[] colorCodes = { "&0", "&1", "&2", "&3", "&4", "&5", "&6", "&7", "&8", "&9", "&a", "&b", "&c", "&d", "&e", "&f" };

	public CMDChatColor(ChatColorChanger ccc) {
		this.ccc = ccc;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// In the failure branches, returning false tells Bukkit the command failed, so it can show
		// the usage text configured for the command.
		if(sender.hasPermission("chatcolorchanger.use")) {
			
			if(cmd.getName().equalsIgnoreCase("chatcolor")) {
				
				if(sender instanceof Player) {
					
					if(args.length >= 1) {
						
						Player player = (Player) sender;
						
						// Only the first argument is checked and later ones are ignored. The code
						// is stored exactly as typed, so "&A" stays uppercase in the config.
						if(isColorCode(args[0])) {

							ccc.getConfig().set("players." + player.getUniqueId() + ".chat_color", args[0]);
							ccc.getConfig().set("players." + player.getUniqueId() + ".name", player.getName());
							ccc.saveConfig();
							
							sender.sendMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + "[CONSOLE: You chat color has been changed]");
							
						} else {
							
							player.sendMessage(ChatColor.RED + "\"" + args[0] + "\" is not a valid color code.");
							
						}
						
						return true;
						
					} else {
						sender.sendMessage(ChatColor.GRAY + "/chatcolor <colorCode>");
						return false;
					}
					
				} else { // End of check that sender is a player.
					sender.sendMessage("You must be a player!");
					return false;
				}
			} else { // End of check that the cmd is named chatcolor.
				return false;
			}
		} else { // End of check that the sender has permission to use this command.
			sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
			return false;
		}
	}
	
	/**
	 * Linear, case-insensitive match against the sixteen codes: "&F" matches "&f", while "&g" or
	 * "&l" returns false.
	 */
	private boolean isColorCode(String code)
	{
		for(int i = 0; i < colorCodes.length; i++) {
			if(code.equalsIgnoreCase(colorCodes[i])) {
				return true;
			}
		}
		return false;
	}
}
