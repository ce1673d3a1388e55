/*
 * Plugin entry point that keeps its own instance in a static field, so other classes can read the
 * config through static helpers. On enable it fills in missing config keys with defaults, saves
 * the file, registers itself and a ChatEvent as listeners, and binds the "playermention" command
 * to MainCommand. The permission node strings are shared with MainCommand.
 */
package me.prilaria.pmo;

import java.util.ArrayList;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener 
{
	/**
	 * Filled by addListeners and then read by registerListeners.
	 */
	public ArrayList<Listener> listeners = new ArrayList<>();
	public static Main inst;
	public static String permissionToggle =  "playermention.command.toggle";
	public static String permissionChangePrefix =  "playermention.command.changeprefix";
	public static String permissionReload =  "playermention.command.reload";
	
	@Override
	public void onEnable()
	{
		// This is assigned first because the static getters used by the listeners and the command
		// dereference inst.
		inst = this;
		super.onEnable();
		System.out.println();
		
		getConfig().options().copyDefaults(true);
		saveConfig();

		loadConfig();
		saveConfig();
		
		addListeners();
		registerListeners();
		getCommand("playermention").setExecutor(new MainCommand());
	}
	
	
	/**
	 * Because of setIfCheck, values a server owner has edited survive a restart, and the file is
	 * saved after each of the eight keys.
	 */
	private void loadConfig() {
		setIfCheck("enabled", true);
		setIfCheck("sound", "NOTE_PLING");
		setIfCheck("markTheMessageForMentionedPlayer.enabled", true);
		setIfCheck("markTheMessageForMentionedPlayer.msg", "&bYouve been poked! &8/\\");
		setIfCheck("chatPrefixForMention", "@");
		setIfCheck("title.enabled", false);
		setIfCheck("title.title", "&cYou get poked!");
		setIfCheck("title.subtitle", " ");
	}
	@Override
	public void onDisable()
	{
		super.onDisable();
		System.out.println();
	}


	/**
	 * Registers this class and ChatEvent; addListeners must run first or the list is still empty.
	 */
	private void registerListeners() {
		for(Listener listener : listeners)
		{
			getServer().getPluginManager().registerEvents(listener, this);
		}
	}
	private void addListeners() {
		listeners.add(this);
		listeners.add(new ChatEvent());
	}

	// sets a default value only when the key is missing
	private void setIfCheck(String s, Object v)
	{
		if(!getConfig().contains(s))
		{
			getConfig().set(s, v);
		}
		saveConfig();
	}
	/**
	 * Returns null for a missing key; otherwise it turns & colour codes into section signs, e.g.
	 * "&bHi" becomes "§bHi".
	 */
	public static String getString(String s)
	{
		return getFromConfig(s) != null ? ((String) getFromConfig(s)).replace("&", "§") : null;
	}

	/**
	 * Bukkit's getBoolean yields false when the key is absent, which leaves mentions off.
	 */
	public static boolean isEnable() {
		return inst.getConfig().getBoolean("enabled");
	}


	/**
	 * Returns the raw stored object, so callers cast it to the type they expect.
	 */
	public static Object getFromConfig(String str) {
		return inst.getConfig().get(str);
	}
}
