/*
 * Plugin entry point: creates the config on first start, binds both command executors and the chat
 * listener to this instance, and offers reload(), which runs the disable steps and then the enable
 * steps.
 */
package com.lannolio.chatcolorchanger;

import com.lannolio.chatcolorchanger.cmd.CMDChatColor;
import com.lannolio.chatcolorchanger.cmd.CMDReload;
import com.lannolio.chatcolorchanger.event.ChatColorChangerEvents;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatColorChanger extends JavaPlugin {

	public void onEnable() {
		
		File file = new File(this.getDataFolder(), "config.yml");
		// Defaults are copied and saved only when config.yml is absent, so an existing file's
		// stored player colors are kept at startup.
		if(!file.exists()) {
			this.getConfig().options().copyDefaults(true);
			this.saveConfig();
		}
		
		getCommand("chatcolorreload").setExecutor(new CMDReload(this));
		getCommand("chatcolor").setExecutor(new CMDChatColor(this));
		
		getServer().getPluginManager().registerEvents(new ChatColorChangerEvents(this), this);
		
		getLogger().info(ChatColor.GREEN + "Visit http://www.plugin-site.example/ for more information!");
		getLogger().info("is now Enabled.");
		
	}
	
	public void onDisable() {
	
		// Re-reading from disk first drops in-memory settings not yet saved before the file is
		// written back.
		this.reloadConfig();
		this.saveConfig();
		
		getLogger().info(ChatColor.GREEN + "Visit http://www.plugin-site.example/ for more information!");
		getLogger().info("is now Disabled.");
		
	}
	
	public void reload() {
		onDisable();
		onEnable();
	}
	
}
