// Minecraft stand-in.
package net.minecraft.core;

public interface HolderLookup<T> {
	interface Provider {
		<T> Registry<T> registryOrThrow(net.minecraft.resources.ResourceKey<? extends Registry<? extends T>> key);
	}
}
