/*
 * At data-generation time, runs ModEnchantments.bootstrap into a fresh enchantment registry on top
 * of the game's lookup provider and writes the results out as datapack files, keeping only entries
 * in the mod's own namespace.
 */
package cn.misano.masterofnecromancy.event;

import cn.misano.masterofnecromancy.MasterOfNecromancy;
import cn.misano.masterofnecromancy.registration.ModEnchantments;

import java.util.Set;

import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@EventBusSubscriber(modid = "masterofnecromancy", bus = EventBusSubscriber.Bus.MOD)
public class DataGenEvents {
	@SubscribeEvent
	public static void onGatherData(GatherDataEvent event) {
		// includeServer() is true only when server data is being generated, so runs that generate
		// only client data skip the enchantment output.
		event.getGenerator().addProvider(event.includeServer(), new DatapackBuiltinEntriesProvider(
				event.getGenerator().getPackOutput(), event.getLookupProvider(),
				new RegistrySetBuilder().add(Registries.ENCHANTMENT, ModEnchantments::bootstrap),
				Set.of(MasterOfNecromancy.ID)));
	}
}
