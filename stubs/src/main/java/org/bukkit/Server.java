package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Bukkit server: loads the plug-in that plugin.yml names and takes lines "NAME: /command args",
 * "NAME: text" (chat) and "/command args" (console). Players named on its command line are operators.
 */
public class Server {
	final PrintStream out;
	final List<String> operators;
	final Map<String, Command> commands = new HashMap<>();
	final List<Listener> listeners = new ArrayList<>();
	final JavaPlugin plugin;
	final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out, args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			server.line(line);
		}
		server.stop();
	}

	@SuppressWarnings("unchecked")
	public Server(File folder, PrintStream out, String... operators) throws Exception {
		this.out = out;
		this.operators = Arrays.asList(operators);
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		String name = (String) yml.get("name");
		((Map<String, Map<String, String>>) yml.get("commands")).forEach((command, keys) -> commands.put(command, new Command(command, keys.get("usage"))));
		Logger logger = new Logger(name, null) {
			public void log(LogRecord record) {
				out.println("[" + name + "] " + record.getMessage());
			}
		};
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + name), commands, logger);
		plugin.onEnable();
	}

	public void line(String line) throws Exception {
		int colon = line.indexOf(": ");
		if (line.startsWith("/") || colon < 0) {
			command(console, line);
			return;
		}
		Player player = new OnlinePlayer(line.substring(0, colon));
		line = line.substring(colon + 2);
		if (line.startsWith("/")) {
			command(player, line);
		} else {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line);
			for (Listener listener : listeners) {
				for (Method method : listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == AsyncPlayerChatEvent.class) {
						method.invoke(listener, event);
					}
				}
			}
			// This stub always prints the line, since its event has no cancel flag, whereas Bukkit
			// sends nothing for a cancelled chat event.
			out.println("<" + player.getName() + "> " + event.getMessage());
		}
	}

	private void command(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" ");
		Command command = commands.get(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public void stop() {
		plugin.onDisable();
	}

	public Server getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored here, whereas Bukkit records it and unregisters the listener
	 * when that plug-in is disabled.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	private class OnlinePlayer implements Player {
		final String name;

		OnlinePlayer(String name) {
			this.name = name;
		}

		public UUID getUniqueId() {
			return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		}

		public String getName() {
			return name;
		}

		public void sendMessage(String message) {
			out.println("[to " + name + "] " + message);
		}

		public boolean hasPermission(String permission) {
			// This stub ignores the permission name: an operator has every permission and anyone
			// else has none, whereas Bukkit checks each node and its default.
			return operators.contains(name);
		}
	}
}
