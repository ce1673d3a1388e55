// Stand-in for Bukkit's static access to the server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit
{
	static Server server;

	public static Collection<Player> getOnlinePlayers()
	{
		return server.players.values();
	}
}
