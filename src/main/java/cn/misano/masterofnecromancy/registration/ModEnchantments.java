/*
 * Declares the key of the resurrection enchantment, and bootstrap builds the enchantment's
 * definition into a data-driven enchantment registry under that key.
 */
package cn.misano.masterofnecromancy.registration;

import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

public class ModEnchantments {
    public static final ResourceKey<Enchantment> RESURRECTION = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath("masterofnecromancy", "resurrection"));

    public static void bootstrap(BootstrapContext<Enchantment> context) {
        // getOrThrow throws if the c:enchantable/books item tag is not present in the item lookup.
        HolderSet.Named<Item> books = context.lookup(Registries.ITEM).getOrThrow(ItemTags.create(ResourceLocation.fromNamespaceAndPath("c", "enchantable/books")));
        // Weight 10, max level 1, anvil cost 1, any slot. dynamicCost(base, perLevel) adds
        // perLevel for each level past the first, so at level 1 the cost range is 25 to 50.
        context.register(RESURRECTION, Enchantment.enchantment(Enchantment.definition(books, 10, 1,
                Enchantment.dynamicCost(25, 25), Enchantment.dynamicCost(50, 50),
                1, EquipmentSlotGroup.ANY
        )).build(RESURRECTION.location()));
    }
}
