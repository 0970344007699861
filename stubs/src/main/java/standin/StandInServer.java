// A stand-in for a Minecraft server: it loads a plugin jar and runs its commands and events from typed lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
	public final Sender console = new Sender("CONSOLE", null);
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, User> players = new LinkedHashMap<String, User>();
	private final Map<String, Map<String, Object>> commands;
	private final JavaPlugin plugin;

	public static void main(String[] args) throws Exception{
		StandInServer server = new StandInServer(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()){
			if(!line.trim().isEmpty()){
				server.type(line.trim());
			}
		}
		server.stop();
	}

	@SuppressWarnings("unchecked")
	public StandInServer(File pluginJar) throws Exception{
		Bukkit.setServer(this);
		URLClassLoader loader = new URLClassLoader(new URL[]{pluginJar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> yml = new Yaml().load(loader.findResource("plugin.yml").openStream());
		commands = (Map<String, Map<String, Object>>) yml.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
		plugin.onEnable();
	}

	public void type(String line) throws Exception{
		String[] w = line.split(" +");
		if(w[0].equals("join")){
			join(w[1], Arrays.copyOfRange(w, 2, w.length));
		}else if(w[0].equals("target")){
			target(w[1], w[2]);
		}else if(w[0].endsWith(":")){
			command(getPlayer(w[0].substring(0, w[0].length() - 1)), line.substring(w[0].length()).trim());
		}else{
			command(console, line);
		}
	}

	public User join(String name, String... permissions){
		User player = new User(name, Arrays.asList(permissions));
		players.put(name.toLowerCase(), player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public boolean target(String mob, String name) throws ClassNotFoundException{
		LivingEntity entity = (LivingEntity) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Class.forName("org.bukkit.entity." + mob)}, (proxy, method, args) -> null);
		EntityTargetLivingEntityEvent event = new EntityTargetLivingEntityEvent(entity, getPlayer(name));
		pluginManager.callEvent(event);
		System.out.println(mob + " targets " + name + (event.isCancelled() ? ": cancelled" : ": not cancelled"));
		return event.isCancelled();
	}

	public void command(Sender sender, String line){
		String[] w = line.split(" +");
		for(Map.Entry<String, Map<String, Object>> c : commands.entrySet()){
			List<Object> names = new ArrayList<Object>((List<?>) c.getValue().get("aliases"));
			names.add(c.getKey());
			for(Object name : names){
				if(name.toString().equalsIgnoreCase(w[0])){
					// Bukkit checks a command's plugin.yml permission before calling onCommand;
					// this stub ignores that key.
					if(!plugin.onCommand(sender, new Command(c.getKey()), w[0], Arrays.copyOfRange(w, 1, w.length))){
						sender.sendMessage(c.getValue().get("usage").toString().replace("<command>", w[0]));
					}
					return;
				}
			}
		}
		sender.sendMessage("Unknown command");
	}

	public void stop(){
		plugin.onDisable();
	}

	@Override
	public PluginManager getPluginManager(){
		return pluginManager;
	}

	@Override
	public Collection<User> getOnlinePlayers(){
		return players.values();
	}

	@Override
	public User getPlayer(String name){
		// Bukkit's getPlayer falls back to an online player whose name starts with the given text;
		// this stub matches whole names only, ignoring case.
		return players.get(name.toLowerCase());
	}

	public static class Sender implements CommandSender {
		public final List<String> messages = new ArrayList<String>();
		private final String name;
		private final List<String> permissions;

		Sender(String name, List<String> permissions){
			this.name = name;
			this.permissions = permissions;
		}

		public String getName(){
			return name;
		}

		@Override
		public boolean hasPermission(String permission){
			// Only the listed nodes count, and a null list grants all; Bukkit also weighs operator
			// status and plugin.yml defaults.
			return permissions == null || permissions.contains(permission);
		}

		@Override
		public void sendMessage(String message){
			messages.add(message);
			System.out.println("[to " + name + "] " + message);
		}
	}

	public static class User extends Sender implements Player {
		User(String name, List<String> permissions){
			super(name, permissions);
		}
	}
}
