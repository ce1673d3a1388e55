// Stand-in for Bukkit's JavaPlugin; config.yml lies in its data folder.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin
{
	private Server server;
	private File configFile;
	private FileConfiguration config;

	// Called by the stand-in server.
	public void enable(Server server, File dataFolder)
	{
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
		reloadConfig();
		onEnable();
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public Server getServer()
	{
		return server;
	}

	public Command getCommand(String name)
	{
		return server.getPluginCommand(name);
	}

	public FileConfiguration getConfig()
	{
		return config;
	}

	public void reloadConfig()
	{
		config = new FileConfiguration(configFile);
	}

	public void saveConfig()
	{
		// A write failure throws here; Bukkit's saveConfig logs it instead.
		config.save(configFile);
	}
}
