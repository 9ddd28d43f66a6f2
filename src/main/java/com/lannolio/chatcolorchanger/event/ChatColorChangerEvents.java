/*
 * Listens for chat and prefixes the message with the matching color for players who hold
 * chatcolorchanger.use and have a stored code. The code is read from the plugin config on every
 * message, so a /chatcolor change applies to the next message without a reload.
 */
package com.lannolio.chatcolorchanger.event;

import com.lannolio.chatcolorchanger.ChatColorChanger;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatColorChangerEvents implements Listener {

	ChatColorChanger ccc;

	public ChatColorChangerEvents(ChatColorChanger ccc) {
		this.ccc = ccc;
	}

	@EventHandler
	public void onPlayerChatEvent(AsyncPlayerChatEvent event) throws IOException {
		if (event.getPlayer().hasPermission("chatcolorchanger.use")) {
			// Players without a stored entry or without the permission keep their message as sent,
			// and setMessage is not reached.
			if (ccc.getConfig().contains("players." + event.getPlayer().getUniqueId() + ".chat_color")) {
				String playerMsg = event.getMessage();
				String colorCode = ccc.getConfig().getString("players." + event.getPlayer().getUniqueId() + ".chat_color");
				// Codes are accepted case-insensitively by /chatcolor
				switch (colorCode.toLowerCase()) {
					case "&0":
						playerMsg = ChatColor.BLACK + playerMsg;
						break;
					case "&1":
						playerMsg = ChatColor.DARK_BLUE + playerMsg;
						break;
					case "&2":
						playerMsg = ChatColor.DARK_GREEN + playerMsg;
						break;
					case "&3":
						playerMsg = ChatColor.DARK_AQUA + playerMsg;
						break;
					case "&4":
						playerMsg = ChatColor.DARK_RED + playerMsg;
						break;
					case "&5":
						playerMsg = ChatColor.DARK_PURPLE + playerMsg;
						break;
					case "&6":
						playerMsg = ChatColor.GOLD + playerMsg;
						break;
					case "&7":
						playerMsg = ChatColor.GRAY + playerMsg;
						break;
					case "&8":
						playerMsg = ChatColor.DARK_GRAY + playerMsg;
						break;
					case "&9":
						playerMsg = ChatColor.BLUE + playerMsg;
						break;
					case "&a":
						playerMsg = ChatColor.GREEN + playerMsg;
						break;
					case "&b":
						playerMsg = ChatColor.AQUA + playerMsg;
						break;
					case "&c":
						playerMsg = ChatColor.RED + playerMsg;
						break;
					case "&d":
						playerMsg = ChatColor.LIGHT_PURPLE + playerMsg;
						break;
					case "&e":
						playerMsg = ChatColor.YELLOW + playerMsg;
						break;
					case "&f":
						playerMsg = ChatColor.WHITE + playerMsg;
						break;
					// A stored value outside the sixteen codes, such as one edited by hand in
					// config.yml, leaves the text unchanged.
					default:
						break;
				}
				// Example: a stored "&A" lowercases to "&a", so "hi" becomes ChatColor.GREEN
				// followed by "hi".
				event.setMessage(playerMsg);
			}
		}
	}
}
