// NeoForge stand-in.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.bus.api.*;

public class LivingExperienceDropEvent extends LivingEvent implements ICancellableEvent {
	private int droppedExperience;
	/**
	 * The attacking player is dropped and no original amount is kept, unlike NeoForge's event.
	 */
	public LivingExperienceDropEvent(LivingEntity entity, Player attackingPlayer, int originalExperience) {
		super(entity);
		this.droppedExperience = originalExperience;
	}
	public int getDroppedExperience() { return droppedExperience; }
	public void setDroppedExperience(int experience) { droppedExperience = experience; }
}
