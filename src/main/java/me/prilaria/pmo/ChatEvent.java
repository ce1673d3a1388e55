/*
 * Notifies a player who is mentioned in chat. When the mention feature is switched on in the
 * config, it checks each chat message for the configured prefix followed by an online player's
 * name. For the first match it plays the configured sound, can show a title, and can send a marker
 * message to that player. Every setting is read through Main's static config getters at the moment
 * of each message.
 */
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
	
	/**
	 * HIGHEST priority makes this handler run after lower-priority listeners.
	 */
	@EventHandler(priority=EventPriority.HIGHEST)
	public void playerChat(PlayerChatEvent e)
	{
		// The flag is read on every message, so a toggle takes effect at once.
		if(Main.isEnable())
		{
			String chatPrefix = (String) Main.getFromConfig("chatPrefixForMention");
			Player target = null;
			
			// A cheap substring test skips the per-player regex loop for most messages.
			if(e.getMessage().contains(chatPrefix))
			{
				// first online player whose name follows the prefix in the message
				for(Player player : Bukkit.getOnlinePlayers())
				{
					// The quoted prefix and name must be followed by a word boundary: with prefix
					// "@", "hi @Steve!" matches Steve, but "@Steven" does not. The match is
					// case-sensitive, and (?s) lets messages containing newlines match.
					if(e.getMessage().matches("(?s).*" + Pattern.quote(chatPrefix + player.getName()) + "\\b.*"))
					{
						target = player;
						break;
					}
				}
			}
			if(target != null)
			{
				String sound = Main.getString("sound");
				boolean titleEnabled = (boolean) Main.getFromConfig("title.enabled");
				String title = Main.getString("title.title");
				String subtitle = Main.getString("title.subtitle");

				if(sound != null) {
					try {
						// Sound.valueOf throws for a name that is not a Sound constant; the error
						// is logged and the title and message steps still run.
						target.playSound(target.getLocation(), Sound.valueOf(sound), 1, 1);
					} catch (Exception e2) {
						System.err.println("[PlayerMention] cannot load the sound from config.yml! Invaild!");
					}
				}
				if(titleEnabled)
				{
		            Title.sendTitle(target, title.replace("&", "§"), subtitle.replace("&", "§"), 1, 20, 1);
				}
				if((boolean) Main.getFromConfig("markTheMessageForMentionedPlayer.enabled"))
				{
					target.sendMessage(Main.getString("markTheMessageForMentionedPlayer.msg"));
				}
			}
		}
	}
}
