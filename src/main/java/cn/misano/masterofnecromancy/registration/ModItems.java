/*
 * Queues the mod's three item registrations in a deferred register, which builds the items only
 * when the registry event fires. register must be called with the mod event bus during setup, and
 * each supplier's get fails until then.
 */
package cn.misano.masterofnecromancy.registration;

import cn.misano.masterofnecromancy.item.DetachedChantItem;
import cn.misano.masterofnecromancy.item.EssentialSaltsItem;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "masterofnecromancy");

    public static final Supplier<Item> ESSENTIAL_SALTS = ITEMS.register("essential_salts", EssentialSaltsItem::new);

    /**
     * Giving the pen a durability of 16 also caps its stack size at one.
     */
    public static final Supplier<Item> SCRIBES_PEN = ITEMS.register("scribes_pen", () -> new Item(new Item.Properties().durability(16)));

    public static final Supplier<Item> DETACHED_CHANT = ITEMS.register("detached_chant", DetachedChantItem::new);

    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
    }
}
