// Minecraft stand-in.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.*;

public record BlockState(Block getBlock, boolean isSolid) {
	/**
	 * Only Blocks.AIR counts as air here, unlike Minecraft's cave and void air.
	 */
	public boolean isAir() { return getBlock == Blocks.AIR; }
}
