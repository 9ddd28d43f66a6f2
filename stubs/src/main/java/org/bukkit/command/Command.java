package org.bukkit.command;

/** Stand-in for Bukkit's Command and PluginCommand: a command that plugin.yml declares. */
public class Command {
	private final String name;
	final String usage;
	CommandExecutor executor;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Bukkit also checks the command's permission first and replaces <command> in the usage with
	 * the label, and this stub does neither.
	 */
	public void execute(CommandSender sender, String label, String[] args) {
		if (!executor.onCommand(sender, this, label, args) && usage != null) {
			sender.sendMessage(usage);
		}
	}
}
