// Stand-in for Bukkit's Player: prints sounds and titles.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender
{
	public Player(String name)
	{
		super(name);
	}

	public Location getLocation()
	{
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch)
	{
		// Only prints, ignoring location, volume and pitch, unlike Bukkit, which plays the sound.
		sendMessage("(sound " + sound + ")");
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut)
	{
		sendMessage("(title " + title + " | " + subtitle + ")");
	}
}
