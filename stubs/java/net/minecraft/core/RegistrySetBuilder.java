// Minecraft stand-in.
package net.minecraft.core;

import java.util.*;
import net.minecraft.data.worldgen.*;
import net.minecraft.resources.*;

public class RegistrySetBuilder {
	private final Map<ResourceKey<? extends Registry<?>>, RegistryBootstrap<?>> entries = new LinkedHashMap<>();
	public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
		entries.put(key, bootstrap);
		return this;
	}
	@SuppressWarnings({"unchecked", "rawtypes"})
	public RegistryAccess build(HolderLookup.Provider base) {
		RegistryAccess built = new RegistryAccess();
		entries.forEach((key, bootstrap) -> {
			Registry registry = new Registry(key);
			((RegistryBootstrap) bootstrap).run(new BootstrapContext<Object>() {
				@Override public Holder.Reference<Object> register(ResourceKey<Object> k, Object value) { return registry.register(k.location(), value); }
				// Searches only base, so a bootstrap cannot see entries from this builder's own
				// registries, which Minecraft's builder allows.
				@Override public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> k) { return base.registryOrThrow(k); }
			});
			built.add(registry);
		});
		return built;
	}
	@FunctionalInterface
	public interface RegistryBootstrap<T> {
		void run(BootstrapContext<T> context);
	}
}
