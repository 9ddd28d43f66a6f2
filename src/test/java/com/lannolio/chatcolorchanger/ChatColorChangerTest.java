/*
 * Runs the plug-in end to end through the stub Server. Each test starts a server on a temporary
 * folder, feeds it player or console lines, and checks the captured output and the saved
 * config.yml. Every server in a test writes to the same buffer, and start clears it first.
 */
package com.lannolio.chatcolorchanger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Through the stand-in server; Alice is an operator. */
class ChatColorChangerTest {
	@TempDir
	Path dir;
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	Server start(String operator) throws Exception {
		out.reset();
		return new Server(dir.toFile(), new PrintStream(out, true), operator);
	}

	List<String> run(String operator, String... lines) throws Exception {
		Server server = start(operator);
		for (String line : lines) {
			server.line(line);
		}
		server.stop();
		return out.toString().lines().toList();
	}

	String config() throws Exception {
		return Files.readString(dir.resolve("plugins/ChatColorChanger/config.yml"));
	}

	@Test
	void lifecycleKeepsConfig() throws Exception {
		List<String> log = run("Alice");
		assertEquals("[ChatColorChanger] is now Enabled.", log.get(1));
		assertEquals("[ChatColorChanger] is now Disabled.", log.get(3));
		// Snakeyaml dumps an empty map as {} plus a newline, so the config was saved with no
		// entries.
		assertEquals("{}\n", config());
	}

	@Test
	void chatColorConfirmsOrRefuses() throws Exception {
		// subList(2, 10) skips the two startup lines. Usage lines without §7 come from
		// Command.execute after the executor returns false. Lines with no [to ...] prefix went to
		// the console.
		assertEquals(List.of("[to Alice] §7§o[CONSOLE: You chat color has been changed]",
				"[to Alice] §c\"&g\" is not a valid color code.",
				"[to Alice] §7/chatcolor <colorCode>", "[to Alice] /chatcolor <colorCode>",
				"You must be a player!", "/chatcolor <colorCode>",
				"[to Bob] §cYou do not have permission to use this command.", "[to Bob] /chatcolor <colorCode>"),
				run("Alice", "Alice: /chatcolor &A", "Alice: /chatcolor &g", "Alice: /chatcolor", "/chatcolor &a", "Bob: /chatcolor &a").subList(2, 10));
		// The key is the name-based UUID that OnlinePlayer derives for Alice, and the color keeps
		// the case she typed.
		assertTrue(config().contains("10920508-d5d8-3eed-93d2-92f193afe7d7: {chat_color: '&A', name: Alice}"));
	}

	@Test
	void chatIsColored() throws Exception {
		List<String> log = run("Alice", "Alice: /chatcolor &A", "Alice: hi", "Bob: hi");
		assertTrue(log.contains("<Alice> §ahi") && log.contains("<Bob> hi"));
		// A new server on the same folder still has Alice's &A, yet with Bob as the operator her
		// chat must stay plain.
		assertTrue(run("Bob", "Alice: hi").contains("<Alice> hi"));
		Server server = start("Alice");
		Callable<Object> chat = () -> {
			for (int i = 0; i < 5000; i++) {
				server.line("Alice: hi");
			}
			return null;
		};
		// Two threads send 10000 chats in all. After the startup lines, every output line must be
		// the colored one, with none plain or mixed.
		Executors.newFixedThreadPool(2).invokeAll(List.of(chat, chat));
		assertEquals(List.of("<Alice> §ahi"), out.toString().lines().skip(2).distinct().toList());
	}

	@Test
	void reloadRereadsConfig() throws Exception {
		Server server = start("Alice");
		server.line("Alice: /chatcolor &a");
		Files.writeString(dir.resolve("plugins/ChatColorChanger/config.yml"), config().replace("&a", "&c"));
		server.line("Bob: /chatcolorreload");
		server.line("Alice: /chatcolorreload");
		server.line("Alice: hi");
		assertFalse(out.toString().contains("[to Bob]"));
		// The confirmation followed straight by a §c chat line shows that the edited file was read
		// back.
		assertTrue(out.toString().contains("[to Alice] §aChatColorChanger reloaded!\n<Alice> §c"));
	}
}
