// Minecraft stand-in.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class ZombieHorse extends PathfinderMob {
	private final SimpleContainer inventory = new SimpleContainer(1);
	private boolean tamed;
	public ZombieHorse(EntityType<? extends ZombieHorse> type, Level level) { super(type, level); }
	/** Slot 0 holds the saddle. */
	public SimpleContainer getInventory() { return inventory; }
	public void setTamed(boolean tamed) { this.tamed = tamed; }
	public boolean isTamed() { return tamed; }
}
