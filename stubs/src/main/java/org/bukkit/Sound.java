// Stand-in for Bukkit's sounds, a few only.
package org.bukkit;

public enum Sound
{
	NOTE_PLING, LEVEL_UP, ORB_PICKUP
}
