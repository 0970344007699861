/*
 * Holds the shared per-player friendly mode map, which Listeners reads and Main writes, and
 * decides which entities count as monsters.
 */
package me.MelsaFen.FriendlyMonsters;

import java.util.HashMap;

import org.bukkit.entity.ComplexLivingEntity;
import org.bukkit.entity.Flying;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;

public class Manager {
	
	static HashMap<Player, Boolean> mode = new HashMap<Player, Boolean>();
	
	/**
	 * An entity counts as a monster if it is any of the four checked types: Monster, Flying,
	 * ComplexLivingEntity or Slime.
	 */
	public static boolean isMonster(LivingEntity e){
		if(e instanceof Monster){
			return true;
		}
		if(e instanceof Flying){
			return true;
		}
		if(e instanceof ComplexLivingEntity){
			return true;
		}
		if(e instanceof Slime){
			return true;
		}
		return false;
	}

}
