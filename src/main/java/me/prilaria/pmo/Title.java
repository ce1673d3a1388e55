/*
 * Passes the title, subtitle and fade-in, stay and fade-out times straight to Player.sendTitle.
 */
package me.prilaria.pmo;

import org.bukkit.entity.Player;

public class Title
{
	public static void sendTitle(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut)
	{
		player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
	}
}
