// Minecraft stand-in.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.*;
import net.minecraft.data.worldgen.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;

public class Enchantments {
	public static final ResourceKey<Enchantment> SMITE = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace("smite"));
	public static void bootstrap(BootstrapContext<Enchantment> context) {
		// Registers only smite, with no effects or exclusive set, so it adds no damage here,
		// unlike Minecraft.
		context.register(SMITE, Enchantment.enchantment(Enchantment.definition(
				context.lookup(Registries.ITEM).getOrThrow(ItemTags.create(ResourceLocation.withDefaultNamespace("enchantable/weapon"))),
				5, 5, Enchantment.dynamicCost(5, 8), Enchantment.dynamicCost(25, 8), 2, EquipmentSlotGroup.MAINHAND)).build(SMITE.location()));
	}
}
