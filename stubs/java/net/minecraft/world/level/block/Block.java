// Minecraft stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;

public class Block {
	private final BlockState defaultState;
	/**
	 * Takes a solid flag instead of Minecraft's block Properties.
	 */
	public Block(boolean solid) { defaultState = new BlockState(this, solid); }
	public BlockState defaultBlockState() { return defaultState; }
}
