/*
 * Gives each evoker death a chance to add one Scribe's Pen to its drops, placed at the evoker's
 * position.
 */
package cn.misano.masterofnecromancy.event;

import cn.misano.masterofnecromancy.registration.ModItems;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

@EventBusSubscriber(modid = "masterofnecromancy", bus = EventBusSubscriber.Bus.GAME)
public class EvokerDropsEvents {
	@SubscribeEvent
	public static void onEvokerDrops(LivingDropsEvent event) {
		if (event.getEntity() instanceof Evoker evoker) {
			// nextFloat() is uniform in [0, 1), so values below 0.07 occur about 7 times in 100
			// deaths; the roll uses the evoker's own random source.
			if (evoker.getRandom().nextFloat() < 0.07F) {
				ItemStack pen = new ItemStack(ModItems.SCRIBES_PEN.get());
				event.getDrops().add(new ItemEntity(evoker.level(), evoker.getX(), evoker.getY(), evoker.getZ(), pen));
			}
		}
	}
}
