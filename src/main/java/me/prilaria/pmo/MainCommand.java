/*
 * Runs the /playermention subcommands. With no arguments it lists only the usage lines the sender
 * has permission for. "reload" rereads config.yml from disk. "changeprefix" stores a new mention
 * prefix, and "toggle" flips the "enabled" flag. Each change is saved to the file and read by
 * ChatEvent on the next chat message, because ChatEvent looks settings up each time.
 */
package me.prilaria.pmo;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class MainCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{

		if(args.length == 0)
		{
			if(sender.hasPermission(Main.permissionChangePrefix))
			{
				sender.sendMessage("§b§l[PlayerMention] §7/pm changeprefix <ToPrefix(use _ for \" \">");
			}
			if(sender.hasPermission(Main.permissionToggle))
			{
				sender.sendMessage("§b§l[PlayerMention] §7/pm toggle");
			}
			if(sender.hasPermission(Main.permissionReload))
			{
				sender.sendMessage("§b§l[PlayerMention] §7/pm reload");
			}
		}
		else if(args[0].equalsIgnoreCase("reload")) {
			if(sender.hasPermission(Main.permissionReload))
			{
				sender.sendMessage("§b§l[PlayerMention] §7Reload...");

				// reloadConfig replaces the in-memory config with the file's contents, and the
				// save then writes that reloaded state back.
				Main.inst.reloadConfig();
				Main.inst.getConfig().options().copyDefaults(true);
				Main.inst.saveConfig();

				sender.sendMessage("§b§l[PlayerMention] §fhave been reloaded!");
			}else {
				sender.sendMessage("§cYou dont have enough permissions to execute this command!");
			}


		}
		else if(args[0].equalsIgnoreCase("changeprefix"))
		{
			if(sender.hasPermission(Main.permissionChangePrefix))
			{
				if(args.length == 2)
				{
					// Underscores stand for spaces, so "/pm changeprefix hey_" stores "hey " and a
					// mention must then be typed as "hey Steve".
					String to = args[1].replace("_", " ");
					// The old prefix is read here, before the set below overwrites it.
					sender.sendMessage("§b§l[PlayerMention] §fChanges chat prefix from §7"+Main.getFromConfig("chatPrefixForMention")+"§f to §7"+(to));

					Main.inst.getConfig().set("chatPrefixForMention", to);
					
					Main.inst.saveConfig();
				}
				else
				{
					sender.sendMessage("§b§l[PlayerMention] §7Use /pm changeprefix <ToPrefix>");
				}
			}else {
				sender.sendMessage("§cYou dont have enough permissions to execute this command!");
			}

		}else if(args[0].equalsIgnoreCase("toggle"))
		{
			if(sender.hasPermission(Main.permissionToggle))
			{
				if(args.length == 1)
				{
					// The new state is the inverse of the stored flag; a missing flag counts as
					// false, so the first toggle turns mentions on.
					boolean to = !Main.isEnable();
					Main.inst.getConfig().set("enabled", to);
					Main.inst.saveConfig();
					sender.sendMessage("§b§l[PlayerMention] §fThe plugin is now "+(!to ? "§cdisabled" : "§aenabled"));
				}
				else
				{
					sender.sendMessage("§b§l[PlayerMention] §7Use /pm toggle");
				}
			}else {
				sender.sendMessage("§cYou dont have enough permissions to execute this command!");
			}
		}
		// Returning true stops Bukkit from printing the plugin.yml usage text, including for
		// unknown subcommands, which get no reply.
		return true;
	}

}
