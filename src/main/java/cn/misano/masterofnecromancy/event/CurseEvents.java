/*
 * Runs a curse on living entities: the server advances it each tick and deals periodic magic
 * damage, while the client shows soul fire particles on cursed entities. A player right-clicking a
 * non-player living entity with an enchanted book that stores Resurrection starts a 200-tick curse
 * on it. Curse state is read and written only through CurseUtils.
 */
package cn.misano.masterofnecromancy.event;

import cn.misano.masterofnecromancy.entity.CurseUtils;
import cn.misano.masterofnecromancy.registration.ModEnchantments;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "masterofnecromancy", bus = EventBusSubscriber.Bus.GAME)
public class CurseEvents {
	private static final int DAMAGE_INTERVAL = 10; // every 0.5 seconds

	@SubscribeEvent
	public static void onEntityTick(EntityTickEvent.Post event) {
		if (event.getEntity() instanceof LivingEntity living) {
			// Both sides receive the tick event, and this split keeps particles on the client
			// while state changes and damage stay on the server.
			if (living.level().isClientSide) {
				// Client-side: render soul fire particles
				if (CurseUtils.hasCurse(living)) {
					double x = living.getX();
					// Particles start at half the bounding-box height. They are jittered
					// horizontally by up to a quarter block each way, since (nextDouble() - 0.5) *
					// 0.5 spans -0.25 to 0.25.
					double y = living.getY() + living.getBbHeight() / 2.0F;
					double z = living.getZ();
					living.level().addParticle(ParticleTypes.SOUL_FIRE_FLAME,
							x + (living.getRandom().nextDouble() - 0.5) * 0.5, y,
							z + (living.getRandom().nextDouble() - 0.5) * 0.5,
							0, 0, 0);
				}
			} else {
				// Server-side: tick curse, apply damage
				CurseUtils.tickCurse(living);
				// Checked after tickCurse has run, so damage follows the curse state as updated on
				// this tick.
				if (CurseUtils.hasCurse(living)) {
					int time = CurseUtils.getCurseTime(living);
					// Apply magic damage every DAMAGE_INTERVAL ticks
					if (time % DAMAGE_INTERVAL == 0 && time > 0) {
						// With DAMAGE_INTERVAL at 10, a time of 20 or 10 deals damage and 15 does
						// not; 0 never does because of the time > 0 guard.
						living.hurt(living.damageSources().magic(), 2.0F);
					}
				}
			}
		}
	}

	@SubscribeEvent
	public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
		// Right-clicking a mob with a Resurrection book curses it
		if (!(event.getTarget() instanceof LivingEntity target) || target instanceof Player) return;
		ItemStack stack = event.getEntity().getItemInHand(event.getHand());
		if (!stack.is(Items.ENCHANTED_BOOK)) return;
		ItemEnchantments enchantments = stack.get(DataComponents.STORED_ENCHANTMENTS);
		if (enchantments == null) return;
		// If the Resurrection entry is absent from the level's enchantment registry, holder is
		// null and the book is ignored.
		Holder.Reference<Enchantment> holder = event.getLevel().registryAccess()
				.registryOrThrow(Registries.ENCHANTMENT)
				.getHolder(ModEnchantments.RESURRECTION)
				.orElse(null);
		if (holder != null && enchantments.getLevel(holder) > 0) {
			CurseUtils.setCurse(target, 200);
			// Cancelling with SUCCESS stops further handling of this right-click once the mob is
			// cursed.
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
		}
	}
}
