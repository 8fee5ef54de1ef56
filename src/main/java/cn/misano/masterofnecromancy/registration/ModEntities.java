/*
 * Registers two entity types through a deferred register and supplies their attribute sets.
 * register attaches the deferred register to the given bus, and registerAttributes answers
 * EntityAttributeCreationEvent. That event's handler calls get() on both suppliers, so it relies
 * on the types already being registered.
 */
package cn.misano.masterofnecromancy.registration;

import cn.misano.masterofnecromancy.MasterOfNecromancy;
import cn.misano.masterofnecromancy.entity.SuspiciousTrader;
import cn.misano.masterofnecromancy.entity.WhiteSprite;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, "masterofnecromancy");

    /**
     * A creature-category mob with a 0.6 by 1.95 block hitbox; the id string given to build
     * repeats the registry name.
     */
    public static final Supplier<EntityType<SuspiciousTrader>> SUSPICIOUS_TRADER = ENTITIES.register("suspicious_trader", () -> EntityType.Builder.of(SuspiciousTrader::new, MobCategory.CREATURE)
            .sized(0.6f, 1.95f).build(MasterOfNecromancy.id("suspicious_trader").toString()));

    /**
     * A monster-category mob with a 0.4 by 0.6 block hitbox and a client tracking range of 8
     * chunks.
     */
    public static final Supplier<EntityType<WhiteSprite>> WHITE_SPRITE = ENTITIES.register("white_sprite", () -> EntityType.Builder.of(WhiteSprite::new, MobCategory.MONSTER)
            .sized(0.4f, 0.6f).clientTrackingRange(8).build(MasterOfNecromancy.id("white_sprite").toString()));

    public static void register(IEventBus modBus) {
        ENTITIES.register(modBus);
    }

    /**
     * Each living type registered above gets its attribute set from the entity class's own
     * createAttributes builder.
     */
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(SUSPICIOUS_TRADER.get(), SuspiciousTrader.createAttributes().build());
        event.put(WHITE_SPRITE.get(), WhiteSprite.createAttributes().build());
    }
}
