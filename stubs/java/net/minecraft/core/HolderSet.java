// Minecraft stand-in.
package net.minecraft.core;

import net.minecraft.tags.*;

public interface HolderSet<T> {
	/**
	 * Only the tag key here; Minecraft's named set holds members.
	 */
	record Named<T>(TagKey<T> key) implements HolderSet<T> { }
}
