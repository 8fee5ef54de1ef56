// Minecraft stand-in.
package net.minecraft.data.worldgen;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public interface BootstrapContext<T> {
	Holder.Reference<T> register(ResourceKey<T> key, T value);
	<S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> key);
}
