// Minecraft stand-in.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.world.entity.*;

public class DefaultAttributes {
	/**
	 * Only three types here; Minecraft maps every living type.
	 */
	public static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(
			EntityType.ZOMBIE_HORSE, AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 15.0).build(),
			EntityType.EVOKER, AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 24.0).build(),
			EntityType.PLAYER, AttributeSupplier.builder().add(Attributes.ATTACK_DAMAGE, 1.0).build()));
	public static AttributeSupplier getSupplier(EntityType<?> type) { return SUPPLIERS.getOrDefault(type, AttributeSupplier.builder().build()); }
}
