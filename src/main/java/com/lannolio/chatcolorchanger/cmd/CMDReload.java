/*
 * Handles /chatcolorreload for holders of chatcolorchanger.admin by calling the plugin's reload(),
 * which saves the config and reruns startup. Any other sender or command name gets false.
 */
package com.lannolio.chatcolorchanger.cmd;

import com.lannolio.chatcolorchanger.ChatColorChanger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CMDReload implements CommandExecutor {

	public ChatColorChanger ccc;

	public CMDReload(ChatColorChanger ccc) {
		this.ccc = ccc;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (sender.hasPermission("chatcolorchanger.admin")) {

			if (cmd.getName().equalsIgnoreCase("chatcolorreload")) {

				sender.sendMessage(ChatColor.GREEN + "ChatColorChanger reloading...");
				sender.sendMessage(ChatColor.GREEN + "Visit http://www.plugin-site.example/ for more information!");

				// The messages are sent on the same call path around reload(), so the final one
				// appears only after it returns.
				ccc.reload();

				sender.sendMessage(ChatColor.GREEN + "ChatColorChanger reloaded!");
				return true;
			}
		}
		return false;
	}
}
