/*
 * Registers the mod's data component types through a deferred register under the
 * masterofnecromancy namespace; register must be given the event bus before SPAWN_DATA.get() can
 * resolve.
 */
package cn.misano.masterofnecromancy.registration;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "masterofnecromancy");

    /**
     * SPAWN_DATA carries a CompoundTag that is persisted through CompoundTag.CODEC and sent to
     * clients with the compound tag stream codec.
     */
    public static final Supplier<DataComponentType<CompoundTag>> SPAWN_DATA = DATA_COMPONENTS.register("spawn_data", () -> DataComponentType.<CompoundTag>builder()
            .persistent(CompoundTag.CODEC).networkSynchronized(ByteBufCodecs.COMPOUND_TAG).build());

    public static void register(IEventBus bus) {
        DATA_COMPONENTS.register(bus);
    }
}
