// Stand-in host: the FML loading step.
package standin;

import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.data.*;
import net.minecraft.world.item.enchantment.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.common.data.*;
import net.neoforged.neoforge.data.event.*;
import net.neoforged.neoforge.event.entity.*;

/**
 * Loads the mod named in META-INF/neoforge.mods.toml once per JVM: constructs its @Mod class with a mod bus,
 * registers its @EventBusSubscriber classes, fills the registries and the world's data-pack registries.
 */
public final class Loader {
	private static String modId;
	public static synchronized String load(Dist dist) throws Exception {
		if (modId != null) return modId;
		URL toml = Loader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
		// Only the first modId match is used, so a toml declaring several mods loads just one,
		// unlike FML.
		Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes()));
		if (!m.find()) throw new IllegalStateException("No modId in " + toml);
		String id = m.group(1);
		Path root = Path.of(toml.toURI()).getParent().getParent();
		IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
		Class<?> modClass = null;
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
				String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.').replaceAll("\\.class$", "");
				if (name.startsWith("net.") || name.startsWith("standin.")) continue;
				Class<?> c = Class.forName(name, false, Loader.class.getClassLoader());
				if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(id)) modClass = c;
				classes.add(c);
			}
		}
		if (modClass == null) throw new IllegalStateException("No @Mod(\"" + id + "\") class");
		// Only a constructor taking exactly (IEventBus, ModContainer) is found; FML also accepts
		// other constructor forms.
		modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer(id));
		for (Class<?> c : classes) {
			EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
			if (s == null || !s.modid().equals(id) || !List.of(s.value()).contains(dist)) continue;
			(s.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
		}
		for (Registry<?> registry : BuiltInRegistries.REGISTRY) modBus.post(new net.neoforged.neoforge.registries.RegisterEvent(registry));
		modBus.post(new EntityAttributeCreationEvent());
		if (dist == Dist.CLIENT) modBus.post(new EntityRenderersEvent.RegisterRenderers());
		RegistryAccess.WORLD.merge(new RegistrySetBuilder().add(Registries.ENCHANTMENT, Enchantments::bootstrap).build(RegistryAccess.WORLD));
		// Posted on every load with an in-memory generator, where FML fires it only in data runs.
		GatherDataEvent data = modBus.post(new GatherDataEvent(new DataGenerator(), CompletableFuture.completedFuture(RegistryAccess.WORLD)));
		for (DataProvider provider : data.getGenerator().providers) { if (provider instanceof DatapackBuiltinEntriesProvider entries) RegistryAccess.WORLD.merge(entries.getRegistryProvider().join()); }
		modId = id;
		return id;
	}
}
