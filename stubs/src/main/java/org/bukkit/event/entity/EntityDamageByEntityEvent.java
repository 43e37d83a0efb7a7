// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit.event.entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
	public EntityDamageByEntityEvent() {
		super(DamageCause.ENTITY_ATTACK);
	}
}
