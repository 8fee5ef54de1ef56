// Minecraft stand-in.
package net.minecraft.world.item;

public class TieredItem extends Item {
	/**
	 * Unlike Minecraft's TieredItem, this takes no Tier argument.
	 */
	public TieredItem(Properties properties) { super(properties); }
}
