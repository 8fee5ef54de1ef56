package cn.misano.masterofnecromancy.event;

import cn.misano.masterofnecromancy.entity.TargetMarker;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

@EventBusSubscriber(modid = "masterofnecromancy", bus = EventBusSubscriber.Bus.GAME)
public class TargetDeathEvents {
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        LivingEntity target = TargetMarker.getTarget();
        if (target == entity) {
            TargetMarker.clearTarget();
        }
    }
}
