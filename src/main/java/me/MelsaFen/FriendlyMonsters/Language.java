/*
 * Sets up messages.yml with a default text for each message key the commands use, and serves those
 * texts with & colour codes turned into chat colours.
 */
package me.MelsaFen.FriendlyMonsters;

import org.bukkit.ChatColor;

public class Language {
	
	public static void enable(){
		Files.LoadTheFile("messages");
		// A default is set only where the key is missing, so texts already edited in the file are
		// kept, and the single save at the end writes all of them at once.
		if(Files.getfileConfig("messages").getString("no_permission") == null){
			Files.getfileConfig("messages").set("no_permission", "&bYou don't have permission to use this command!");
		}
		if(Files.getfileConfig("messages").getString("only_players") == null){
			Files.getfileConfig("messages").set("only_players", "&bOnly players can use this command!");
		}
		if(Files.getfileConfig("messages").getString("turn_off_target") == null){
			Files.getfileConfig("messages").set("turn_off_target", "&bFriendly Monsters truned &coff &bfor &6you &b!");
		}
		if(Files.getfileConfig("messages").getString("turn_on_target") == null){
			Files.getfileConfig("messages").set("turn_on_target", "&bFriendly Monsters truned &aon &bfor &6you &b!");
		}
		if(Files.getfileConfig("messages").getString("turn_off_modifier") == null){
			Files.getfileConfig("messages").set("turn_off_modifier", "&bFriendly Monsters truned &coff &bfor &6<player> &b!");
		}
		if(Files.getfileConfig("messages").getString("turn_on_modifier") == null){
			Files.getfileConfig("messages").set("turn_on_modifier", "&bFriendly Monsters truned &aon &bfor &6<player> &b!");
		}
		if(Files.getfileConfig("messages").getString("no_online") == null){
			Files.getfileConfig("messages").set("no_online", "&bPlayer &6<player> &bisn't online!");
		}
		Files.savefileConfig("messages");
	}

	public static String getMessage(String name){
		// The file is reloaded from disk on each lookup, so edits to messages.yml show up without
		// a restart.
		Files.LoadTheFile("messages");
		return ChatColor.translateAlternateColorCodes('&', Files.getfileConfig("messages").getString(name));
	}
}
