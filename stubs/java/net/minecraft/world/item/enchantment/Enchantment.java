// Minecraft stand-in.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public record Enchantment(Component description, EnchantmentDefinition definition) {
	public static EnchantmentDefinition definition(HolderSet<Item> supportedItems, int weight, int maxLevel, Cost minCost, Cost maxCost, int anvilCost, EquipmentSlotGroup... slots) { return new EnchantmentDefinition(supportedItems, weight, maxLevel, minCost, maxCost, anvilCost, List.of(slots)); }
	public static Cost dynamicCost(int base, int perLevelAboveFirst) { return new Cost(base, perLevelAboveFirst); }
	public static Builder enchantment(EnchantmentDefinition definition) { return new Builder(definition); }
	public record EnchantmentDefinition(HolderSet<Item> supportedItems, int weight, int maxLevel, Cost minCost, Cost maxCost, int anvilCost, List<EquipmentSlotGroup> slots) { }
	public record Cost(int base, int perLevelAboveFirst) { }
	public record Builder(EnchantmentDefinition definition) {
		public Enchantment build(ResourceLocation id) { return new Enchantment(Component.translatable("enchantment." + id.getNamespace() + "." + id.getPath()), definition); }
	}
}
