// Stand-in host: the example start.
package standin;

import java.lang.reflect.*;
import java.util.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.api.distmarker.*;

/** Loads the mod, makes a server level with a player, ticks it and prints what was loaded. */
public final class Main {
	public static void main(String[] args) throws Exception {
		String modId = Loader.load(Dist.CLIENT);
		ServerLevel level = new ServerLevel();
		Player player = new Player(level);
		level.addFreshEntity(player);
		for (int i = 0; i < 20; i++) level.tick();
		System.out.println("Loaded mod " + modId + "; ticked a level with a player to game time " + level.getGameTime());
		for (Registry<?> registry : BuiltInRegistries.REGISTRY) print(registry, modId);
		for (Registry<?> registry : RegistryAccess.WORLD.registries()) print(registry, modId);
		System.out.println("Renderers: " + EntityRenderers.PROVIDERS.keySet().stream().map(EntityType::getKey).toList());
		for (Class<?> c : new Class<?>[] {Mob.class, LivingEntity.class}) {
			System.out.println("Mixins merged into " + c.getName() + ": " + Arrays.stream(c.getDeclaredMethods()).map(Method::getName).filter(n -> n.startsWith("handler$")).toList());
		}
	}
	private static void print(Registry<?> registry, String modId) {
		var ids = registry.keySet().stream().filter(id -> id.getNamespace().equals(modId)).map(ResourceLocation::toString).toList();
		if (!ids.isEmpty()) System.out.println(registry.key().location() + ": " + ids);
	}
}
