// Stand-in for a Minecraft server: enables the plug-ins on the class path, then runs console lines.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final CommandSender console = new CommandSender("CONSOLE");

	@SuppressWarnings("unchecked")
	public Server(File folder) throws Exception
	{
		Bukkit.server = this;
		console.setOp(true);
		for(URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml")))
		{
			Map<String, Object> description = new Yaml().load(url.openStream());
			((Map<String, Map<String, List<String>>>) description.get("commands")).forEach((name, settings) ->
			{
				Command command = new Command();
				commands.put(name, command);
				// A command without an aliases list throws a NullPointerException here, while
				// Bukkit accepts plugin.yml commands that have none.
				settings.get("aliases").forEach(alias -> commands.put(alias, command));
			});
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
			plugins.add(plugin);
			plugin.enable(this, new File(folder, "plugins/" + description.get("name")));
		}
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File("."));
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine() && server.runLine(in.nextLine()));
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public Command getPluginCommand(String name)
	{
		return commands.get(name);
	}

	// Runs one console line; false once the server stops.
	public boolean runLine(String line)
	{
		String[] words = line.split(" ", 3);
		try
		{
			if(words[0].equals("stop"))
			{
				plugins.forEach(JavaPlugin::onDisable);
				return false;
			}
			else if(words[0].equals("join"))
			{
				players.put(words[1], new Player(words[1]));
			}
			else if(words[0].equals("op"))
			{
				players.get(words[1]).setOp(true);
			}
			else if(!words[0].equals("chat"))
			{
				dispatch(console, line);
			}
			else if(words[2].startsWith("/"))
			{
				dispatch(players.get(words[1]), words[2].substring(1));
			}
			else
			{
				pluginManager.callEvent(new PlayerChatEvent(players.get(words[1]), words[2]));
				System.out.println("<" + words[1] + "> " + words[2]);
			}
		}
		catch(RuntimeException e)
		{
			e.printStackTrace();
		}
		return true;
	}

	private void dispatch(CommandSender sender, String line)
	{
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if(command == null)
		{
			sender.sendMessage("Unknown command.");
		}
		else
		{
			// The boolean from execute is dropped; Bukkit sends the command's plugin.yml usage
			// text when the executor returns false and a usage is set.
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}
}
