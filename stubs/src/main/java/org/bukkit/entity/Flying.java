// Stand-in for the Bukkit API: a kind of mob.
package org.bukkit.entity;

public interface Flying extends LivingEntity {
}
