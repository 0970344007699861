// Stand-in for the Bukkit API: a mob targets a living entity.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

public class EntityTargetLivingEntityEvent {
	private final LivingEntity entity;
	private final LivingEntity target;
	private boolean cancelled;

	/**
	 * Unlike Bukkit's, this constructor takes no target reason.
	 */
	public EntityTargetLivingEntityEvent(LivingEntity entity, LivingEntity target){
		this.entity = entity;
		this.target = target;
	}

	public LivingEntity getEntity(){
		return entity;
	}

	public LivingEntity getTarget(){
		return target;
	}

	public boolean isCancelled(){
		return cancelled;
	}

	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}
}
