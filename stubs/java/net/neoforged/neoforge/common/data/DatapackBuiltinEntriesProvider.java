// NeoForge stand-in.
package net.neoforged.neoforge.common.data;

import java.util.*;
import java.util.concurrent.*;
import net.minecraft.core.*;
import net.minecraft.data.*;

/** Hands over the registry entries its builder makes; the stand-in writes no files. */
public class DatapackBuiltinEntriesProvider implements DataProvider {
	private final CompletableFuture<RegistryAccess> registries;
	public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, RegistrySetBuilder builder, Set<String> modIds) { registries = lookupProvider.thenApply(builder::build); }
	public CompletableFuture<RegistryAccess> getRegistryProvider() { return registries; }
}
