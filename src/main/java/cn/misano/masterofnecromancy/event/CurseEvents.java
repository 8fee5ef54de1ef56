package cn.misano.masterofnecromancy.event;

import cn.misano.masterofnecromancy.entity.CurseUtils;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "masterofnecromancy", bus = EventBusSubscriber.Bus.GAME)
public class CurseEvents {
	private static final int DAMAGE_INTERVAL = 10; // every 0.5 seconds

	@SubscribeEvent
	public static void onEntityTick(EntityTickEvent.Post event) {
		if (event.getEntity() instanceof LivingEntity living) {
			if (living.level().isClientSide) {
				// Client-side: render soul fire particles
				if (CurseUtils.hasCurse(living)) {
					double x = living.getX();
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
				if (CurseUtils.hasCurse(living)) {
					int time = CurseUtils.getCurseTime(living);
					// Apply magic damage every DAMAGE_INTERVAL ticks
					if (time % DAMAGE_INTERVAL == 0 && time > 0) {
						living.hurt(living.damageSources().magic(), 2.0F);
					}
				}
			}
		}
	}
}
