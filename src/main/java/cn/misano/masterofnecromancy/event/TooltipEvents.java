/*
 * Adds one gray italic translated line to the tooltip of an enchanted book whose stored
 * enchantments include the mod's resurrection enchantment above level zero. The enchantment holder
 * is resolved through the registries of the viewing entity's level, so the line can only appear
 * when the tooltip event carries an entity.
 */
package cn.misano.masterofnecromancy.event;

import cn.misano.masterofnecromancy.registration.ModEnchantments;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = "masterofnecromancy", bus = EventBusSubscriber.Bus.GAME)
public class TooltipEvents {
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();

        if (stack.is(Items.ENCHANTED_BOOK)) {
            ItemEnchantments enchantments = stack.get(DataComponents.STORED_ENCHANTMENTS);
            // A null entity leaves no level to resolve registries from, so the method returns
            // before touching the tooltip; books without stored enchantments are skipped the same
            // way.
            if (enchantments == null || event.getEntity() == null) return;

            // registryOrThrow throws if the enchantment registry is absent, while a missing
            // resurrection key becomes null through orElse and simply adds no line.
            Holder.Reference<Enchantment> holder = event.getEntity().level().registryAccess()
                    .registryOrThrow(Registries.ENCHANTMENT)
                    .getHolder(ModEnchantments.RESURRECTION)
                    .orElse(null);

            // getLevel is 0 for an enchantment the book does not store, so only books actually
            // carrying resurrection get the line.
            if (holder != null && enchantments.getLevel(holder) > 0) {
                event.getToolTip().add(Component.translatable("tooltip.masterofnecromancy.resurrection")
                        .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
            }
        }
    }
}
