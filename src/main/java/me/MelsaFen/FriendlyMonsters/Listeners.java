/*
 * Keeps monsters from targeting players whose friendly mode is on, and gives each joining player
 * an off entry in the shared mode map.
 */
package me.MelsaFen.FriendlyMonsters;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class Listeners implements Listener {
 
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event){
		if(!Manager.mode.containsKey(event.getPlayer())){
			Manager.mode.put(event.getPlayer(), false);
		}
	}
	
	@EventHandler
	public void onMonsterTargetPlayer(EntityTargetLivingEntityEvent event){
		if(!(event.getTarget() instanceof Player))return;
		Player p = (Player)event.getTarget();
		if(Manager.isMonster((LivingEntity)event.getEntity())){
			// A player with no entry counts as off, so targeting goes on as usual.
			if(Manager.mode.getOrDefault(p, false) == true){
				event.setCancelled(true);
			}
		}
	}

}
