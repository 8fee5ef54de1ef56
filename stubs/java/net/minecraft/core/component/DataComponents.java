// Minecraft stand-in.
package net.minecraft.core.component;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.enchantment.*;

public class DataComponents {
	/**
	 * Only this component exists here; Minecraft declares many.
	 */
	public static final DataComponentType<ItemEnchantments> STORED_ENCHANTMENTS = register("stored_enchantments");
	private static <T> DataComponentType<T> register(String name) {
		DataComponentType<T> type = new DataComponentType<>();
		BuiltInRegistries.DATA_COMPONENT_TYPE.register(ResourceLocation.withDefaultNamespace(name), type);
		return type;
	}
}
