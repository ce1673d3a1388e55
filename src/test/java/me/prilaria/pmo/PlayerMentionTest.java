package me.prilaria.pmo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlayerMentionTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;

	private String run(String... lines) throws Exception
	{
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		System.setOut(new PrintStream(output, true, "UTF-8"));
		// System.out is already the capture stream here, so stack traces printed by runLine land
		// in the output too.
		System.setErr(System.out);
		// Built after the redirect, so messages printed while the plug-in enables are captured.
		server = server != null ? server : new Server(folder.getRoot());
		for(String line : lines)
		{
			server.runLine(line);
		}
		System.setOut(out);
		System.setErr(err);
		return output.toString("UTF-8");
	}

	private Path config() throws Exception
	{
		return Files.createDirectories(folder.getRoot().toPath().resolve("plugins/PlayerMention")).resolve("config.yml");
	}

	@Test
	public void enable() throws Exception
	{
		Files.writeString(config(), "sound: LEVEL_UP\n");
		run();
		assertEquals("sound: LEVEL_UP\nenabled: true\nmarkTheMessageForMentionedPlayer: {enabled: true, msg: '&bYouve been poked! &8/\\'}\n"
				+ "chatPrefixForMention: '@'\ntitle: {enabled: false, title: '&cYou get poked!', subtitle: ' '}\n", Files.readString(config()));
	}

	@Test
	public void mention() throws Exception
	{
		// The output must end with the bad-sound warning, then Bob's title and poke, then Alice's
		// line, because the event fires before the chat is printed.
		Files.writeString(config(), "sound: NO_SUCH_SOUND\ntitle:\n  enabled: true\n");
		assertTrue(run("join Alice", "join Bob", "join Carl", "chat Alice hi @Bob").endsWith("config.yml! Invaild!\n"
				+ "[Bob] (title §cYou get poked! |  )\n[Bob] §bYouve been poked! §8/\\\n<Alice> hi @Bob\n"));
	}

	@Test
	public void list() throws Exception
	{
		String out = run("join Alice", "join Bob", "op Alice", "chat Bob /pm", "chat Alice /pm");
		assertTrue(out, out.matches("\\s*(\\[Alice] [^\n]*/pm [a-z]+[^\n]*\n){3}"));
	}

	@Test
	public void toggle() throws Exception
	{
		run("join Alice", "join Bob", "op Alice");
		String out = run("chat Alice /pm toggle", "chat Alice hi @Bob", "chat Alice /pm toggle x", "chat Bob /pm toggle");
		assertTrue(out, out.matches("\\[Alice][^\n]*now §cdisabled\n<Alice> hi @Bob\n\\[Alice][^\n]*Use /pm toggle\n\\[Bob] §cYou dont[^\n]*\n"));
		assertTrue(Files.readString(config()).startsWith("enabled: false\n"));
	}

	@Test
	public void changePrefix() throws Exception
	{
		// The saved prefix '! !' shows that underscores in the argument become spaces.
		String out = run("join Alice", "join Bob", "op Alice", "chat Alice /pm changeprefix !_!", "chat Alice hi ! !Bob", "chat Alice /pm changeprefix");
		assertTrue(Files.readString(config()).contains("chatPrefixForMention: '! !'\n"));
		assertTrue(out, out.matches("(?s).*\\[Bob] \\(sound NOTE_PLING.*Use /pm changeprefix <ToPrefix>\n"));
	}

	@Test
	public void reload() throws Exception
	{
		run("join Alice", "join Bob", "op Alice");
		// Changed on disk between runs; Bob sees the new text after Alice's /pm reload.
		Files.writeString(config(), Files.readString(config()).replace("Youve been poked!", "Hello"));
		String out = run("chat Bob /pm reload", "chat Alice /pm reload", "chat Alice hi @Bob");
		assertTrue(out, out.startsWith("[Bob] §cYou dont") && out.contains("[Bob] §bHello §8/\\\n"));
	}
}
