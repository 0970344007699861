/*
 * Registers the event handlers and writes default messages on enable, then handles the
 * friendlymonsters command, which turns a player's entry in Manager.mode on, off or over. With no
 * arguments the sender toggles its own mode. One argument is help, on, off or an online player's
 * name to toggle, and two arguments are a player name followed by on or off. Changing your own
 * mode needs friendlymonsters.self and a player sender, changing someone else's needs
 * friendlymonsters.others, and every reply starts with chatprefix.
 */
package me.MelsaFen.FriendlyMonsters;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Coloured tag put in front of every chat reply: dark red brackets round a gold name, then
	 * aqua for the message.
	 */
	String chatprefix = ChatColor.DARK_RED+"["+ChatColor.GOLD+"FriendlyMonsters"+ChatColor.DARK_RED+"]"+ChatColor.AQUA+" ";
	String logprefix = "[FriendlyMonsters] ";
	public void onEnable(){
		getServer().getPluginManager().registerEvents(new Listeners(), this);
		// Fills in messages.yml here so getMessage finds each key when a command runs.
		Language.enable();
		System.out.println(logprefix+"Plugin successfully enabled!");
	}
	
	public void onDisable(){
		System.out.println(logprefix+"Plugin successfully disabled!");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if(cmd.getName().equalsIgnoreCase("friendlymonsters") || cmd.getName().equalsIgnoreCase("fm")){
			if(args.length == 0){
				if(sender.hasPermission("friendlymonsters.self")){
					if(sender instanceof Player){
						Player p = (Player)sender;
						// No entry means off, so the first toggle for a player turns the mode on.
						if(Manager.mode.getOrDefault(p, false)){
							Manager.mode.put(p, false);
							p.sendMessage(chatprefix+Language.getMessage("turn_off_target"));
						}else{
							Manager.mode.put(p, true);
							p.sendMessage(chatprefix+Language.getMessage("turn_on_target"));
						}
					}else{
						sender.sendMessage(chatprefix+Language.getMessage("only_players"));
					}
				}else{
					sender.sendMessage(chatprefix+Language.getMessage("no_permission"));
				}
			}else if(args.length == 1){
				if(args[0].equalsIgnoreCase("help")){
					if(sender.hasPermission("friendlymonsters.self")){
						// Help lines are shown only for the permissions the sender holds, so a
						// sender with neither permission gets no reply.
						sender.sendMessage(chatprefix+"Toggle friendly monsters for you:" + ChatColor.GOLD + " /<fm/friendlymonsters>");
						sender.sendMessage(chatprefix+"Turn on/off friendly monsters for you:" + ChatColor.GOLD + " /<fm/friendlymonsters> <on/off>");
					}
					if(sender.hasPermission("friendlymonsters.others")){
						sender.sendMessage(chatprefix+"Toggle friendly monsters for player:" + ChatColor.GOLD + " /<fm/friendlymonsters> <player>");
						sender.sendMessage(chatprefix+"Turn on/off friendly monsters for player:" + ChatColor.GOLD + " /<fm/friendlymonsters> <player> <on/off>");
					}
				}else{
					// on and off are checked before names, so a player named on or off cannot be
					// toggled with a single argument.
					if(args[0].equalsIgnoreCase("on")){
						if(sender.hasPermission("friendlymonsters.self")){
							if(sender instanceof Player){
								Player p = (Player)sender;
								Manager.mode.put(p, true);
								p.sendMessage(chatprefix+Language.getMessage("turn_on_target"));
							}else{
								sender.sendMessage(chatprefix+Language.getMessage("only_players"));
							}
						}else{
							sender.sendMessage(chatprefix+Language.getMessage("no_permission"));
						}
					}else if(args[0].equalsIgnoreCase("off")){
						if(sender.hasPermission("friendlymonsters.self")){
							if(sender instanceof Player){
								Player p = (Player)sender;
								Manager.mode.put(p, false);
								p.sendMessage(chatprefix+Language.getMessage("turn_off_target"));
							}else{
								sender.sendMessage(chatprefix+Language.getMessage("only_players"));
							}
						}else{
							sender.sendMessage(chatprefix+Language.getMessage("no_permission"));
						}
					}else{
						if(sender.hasPermission("friendlymonsters.others")){
							boolean found = false;
							// The name must match an online player, ignoring case; the loop keeps
							// going after a match, which only sets found again.
							for(Player e : Bukkit.getOnlinePlayers()){
								if(e.getName().equalsIgnoreCase(args[0])){
									found = true;
								}
							}
							if(found){
								Player p = Bukkit.getPlayer(args[0]);
								if(Manager.mode.getOrDefault(p, false)){
									Manager.mode.put(p, false);
									// The sender gets the modifier text with <player> replaced by
									// the target's name, and the target gets the matching target
									// text.
									sender.sendMessage(chatprefix+Language.getMessage("turn_off_modifier").replaceAll("<player>", p.getName()));
									p.sendMessage(chatprefix+Language.getMessage("turn_off_target"));
								}else{
									Manager.mode.put(p, true);
									sender.sendMessage(chatprefix+Language.getMessage("turn_on_modifier").replaceAll("<player>", p.getName()));
									p.sendMessage(chatprefix+Language.getMessage("turn_on_target"));
								}
							}else{
								// Here the typed name goes into the message, since no player was
								// found.
								sender.sendMessage(chatprefix+Language.getMessage("no_online").replace("<player>", args[0]));
							}
						}else{
							sender.sendMessage(chatprefix+Language.getMessage("no_permission"));
						}
					}
				}
			}else if(args.length == 2){
				boolean found = false;
				for(Player e : Bukkit.getOnlinePlayers()){
					if(e.getName().equalsIgnoreCase(args[0])){
						found = true;
					}
				}
				// The name is checked before the permission, so a sender without
				// friendlymonsters.others still learns when a player is offline.
				if(found){
					if(sender.hasPermission("friendlymonsters.others")){
						if(args[1].equalsIgnoreCase("on")){
							Player p = Bukkit.getPlayer(args[0]);
							Manager.mode.put(p, true);
							sender.sendMessage(chatprefix+Language.getMessage("turn_on_modifier").replaceAll("<player>", p.getName()));
							p.sendMessage(chatprefix+Language.getMessage("turn_on_target"));
						}else if(args[1].equalsIgnoreCase("off")){
							Player p = Bukkit.getPlayer(args[0]);
							Manager.mode.put(p, false);
							sender.sendMessage(chatprefix+Language.getMessage("turn_off_modifier").replaceAll("<player>", p.getName()));
							p.sendMessage(chatprefix+Language.getMessage("turn_off_target"));
						}else{
							// Any second argument other than on or off gets this usage line, which
							// is not read from messages.yml.
							sender.sendMessage(chatprefix+"Turn on/off friendly monsters for player: /<fm/friendlymonsters> <player> <on/off>");
						}
					}else{
						sender.sendMessage(chatprefix+Language.getMessage("no_permission"));
					}
				}else{
					sender.sendMessage(chatprefix+Language.getMessage("no_online").replace("<player>", args[0]));
				}
			}
		}
		// Returning false, for more than two arguments, makes Bukkit send the command usage from plugin.yml.
		return args.length <= 2;
	}
    
}
