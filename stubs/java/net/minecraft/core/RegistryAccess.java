// Minecraft stand-in.
package net.minecraft.core;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class RegistryAccess implements HolderLookup.Provider {
	/** The one world's data-pack registries. */
	public static final RegistryAccess WORLD = new RegistryAccess();
	private final Map<ResourceLocation, Registry<?>> registries = new LinkedHashMap<>();
	@Override @SuppressWarnings("unchecked")
	public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
		Registry<?> registry = registries.get(key.location());
		if (registry == null) registry = BuiltInRegistries.REGISTRY.get(key.location());
		if (registry == null) throw new IllegalStateException("Missing registry: " + key.location());
		return (Registry<T>) registry;
	}
	public Collection<Registry<?>> registries() { return registries.values(); }
	@SuppressWarnings("unchecked")
	public void merge(RegistryAccess other) {
		for (Registry<?> from : other.registries()) {
			Registry<Object> to = (Registry<Object>) registries.computeIfAbsent(from.key().location(), k -> new Registry<>(from.key()));
			for (ResourceLocation id : from.keySet()) to.register(id, from.get(id));
		}
	}
	public void add(Registry<?> registry) { registries.put(registry.key().location(), registry); }
}
