// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.animal.horse.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class EntityType<T extends Entity> {
	public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.of(Zombie::new, MobCategory.MONSTER).sized(0.6f, 1.95f));
	public static final EntityType<ZombieVillager> ZOMBIE_VILLAGER = register("zombie_villager", Builder.of(ZombieVillager::new, MobCategory.MONSTER).sized(0.6f, 1.95f));
	public static final EntityType<Phantom> PHANTOM = register("phantom", Builder.of(Phantom::new, MobCategory.MONSTER).sized(0.9f, 0.5f));
	public static final EntityType<ZombieHorse> ZOMBIE_HORSE = register("zombie_horse", Builder.of(ZombieHorse::new, MobCategory.CREATURE).sized(1.4f, 1.6f));
	public static final EntityType<Evoker> EVOKER = register("evoker", Builder.of(Evoker::new, MobCategory.MONSTER).sized(0.6f, 1.95f));
	public static final EntityType<WanderingTrader> WANDERING_TRADER = register("wandering_trader", Builder.of(WanderingTrader::new, MobCategory.CREATURE).sized(0.6f, 1.95f));
	public static final EntityType<Player> PLAYER = register("player", Builder.<Player>of((type, level) -> null, MobCategory.MISC).sized(0.6f, 1.8f));
	/**
	 * create gives null for item and orb types here, while Minecraft builds an ItemEntity or
	 * ExperienceOrb.
	 */
	public static final EntityType<Entity> ITEM = register("item", Builder.of((type, level) -> null, MobCategory.MISC).sized(0.25f, 0.25f));
	public static final EntityType<Entity> EXPERIENCE_ORB = register("experience_orb", Builder.of((type, level) -> null, MobCategory.MISC).sized(0.5f, 0.5f));
	private final EntityFactory<T> factory;
	private final float width, height;
	private EntityType(EntityFactory<T> factory, float width, float height) {
		this.factory = factory;
		this.width = width;
		this.height = height;
	}
	private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) {
		EntityType<T> type = builder.build(id);
		BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(id), type);
		return type;
	}
	public static ResourceLocation getKey(EntityType<?> type) { return BuiltInRegistries.ENTITY_TYPE.getKey(type); }
	public static Optional<EntityType<?>> byString(String id) { return Optional.ofNullable(BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(id))); }
	public T create(Level level) { return factory.create(this, level); }
	public float getWidth() { return width; }
	public float getHeight() { return height; }
	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}
	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private float width = 0.6f, height = 1.8f;
		/**
		 * category is dropped, so these types have no mob category, unlike Minecraft.
		 */
		private Builder(EntityFactory<T> factory, MobCategory category) {
			this.factory = factory;
		}
		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
		public Builder<T> sized(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}
		/**
		 * Ignored here; Minecraft stores the tracking range.
		 */
		public Builder<T> clientTrackingRange(int range) { return this; }
		public EntityType<T> build(String id) { return new EntityType<>(factory, width, height); }
	}
}
