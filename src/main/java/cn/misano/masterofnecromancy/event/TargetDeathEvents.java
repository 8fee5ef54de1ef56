/*
 * On every living-entity death, scans the players in the dying entity's level and clears the
 * marked target of any player whose target is that entity.
 */
package cn.misano.masterofnecromancy.event;

import cn.misano.masterofnecromancy.entity.TargetMarker;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

@EventBusSubscriber(modid = "masterofnecromancy", bus = EventBusSubscriber.Bus.GAME)
public class TargetDeathEvents {
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        for (Player player : entity.level().players()) {
            LivingEntity target = TargetMarker.getTarget(player);
            // Reference equality means only the exact dying instance matches, and players in other
            // levels are never checked.
            if (target == entity) {
                TargetMarker.clearTarget(player);
            }
        }
    }
}
