/*
 * Mod entry point. The loader passes in the mod event bus, and the constructor hands it to the
 * data component, item and entity registries, then subscribes the entity attribute handler to it.
 */
package cn.misano.masterofnecromancy;

import cn.misano.masterofnecromancy.registration.ModDataComponents;
import cn.misano.masterofnecromancy.registration.ModEntities;
import cn.misano.masterofnecromancy.registration.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod("masterofnecromancy")
public class MasterOfNecromancy {
    public static final String ID = "masterofnecromancy";

    public MasterOfNecromancy(IEventBus modEventBus, ModContainer modContainer) {
        ModDataComponents.register(modEventBus);
        ModItems.register(modEventBus);
        ModEntities.register(modEventBus);
        modEventBus.addListener(ModEntities::registerAttributes);
    }

    /**
     * Prefixes a path with ID, so for example id("white_sprite") gives
     * masterofnecromancy:white_sprite.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(ID, path);
    }
}
