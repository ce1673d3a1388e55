package me.prilaria.pmo;

import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class ChatEvent implements Listener {
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public void playerChat(PlayerChatEvent e)
	{
		@SuppressWarnings("unused")
		Player p = e.getPlayer();
		if(Main.isEnable())
		{
			String chatPrefix = (String) Main.getFromConfig("chatPrefixForMention");
			boolean yes = false;
			Player target = null;
			
			if(e.getMessage().contains(chatPrefix))
			{
				// first online player whose name follows the prefix in the message
				for(Player player : Bukkit.getOnlinePlayers())
				{
					if(e.getMessage().matches("(?s).*" + Pattern.quote(chatPrefix + player.getName()) + "\\b.*"))
					{
						yes = true;
						target = player;
						break;
					}
				}
			}
			if(yes && target != null)
			{
				String sound = Main.getString("sound");
				// The unboxing cast throws if the key is missing or not a boolean.
				boolean t = (boolean) Main.getFromConfig("title.enabled");
				String ttitle = Main.getString("title.title");
				String tsub = Main.getString("title.subtitle");

				if(sound != null) {
					try {
						// Sound.valueOf throws for an unknown name; the catch logs it and the
						// title and mark still run.
						target.playSound(target.getLocation(), Sound.valueOf(sound), 1, 1);
					} catch (Exception e2) {
						System.err.println("[PlayerMention] cannot load the sound from config.yml! Invaild!");
					}
				}
				if(t)
				{
		            // Fade in, stay and fade out are given in ticks, so the title stays for about
		            // one second.
		            Title.sendTitle(target, ttitle.replace("&", "§"), tsub.replace("&", "§"), 1, 20, 1);
				}
				// Again an unboxing cast, so this key must hold a boolean.
				if((boolean) Main.getFromConfig("markTheMessageForMentionedPlayer.enabled"))
				{
					target.sendMessage(Main.getString("markTheMessageForMentionedPlayer.msg"));
				}
			}
		}
	}
}
