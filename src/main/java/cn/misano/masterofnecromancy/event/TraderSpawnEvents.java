/*
 * On the server, each wandering trader newly joining a level, rather than one loaded from disk,
 * has a 6% chance to be replaced by a suspicious trader. The replacement copies the original's
 * position, age and despawn delay, the original is discarded and its join event cancelled, so only
 * the replacement enters the level.
 */
package cn.misano.masterofnecromancy.event;

import cn.misano.masterofnecromancy.entity.SuspiciousTrader;
import cn.misano.masterofnecromancy.registration.ModEntities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

@EventBusSubscriber(modid = "masterofnecromancy", bus = EventBusSubscriber.Bus.GAME)
public class TraderSpawnEvents {
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Skipping disk loads keeps existing traders from being rolled again each time their chunk
        // reloads.
        if (event.getLevel().isClientSide || event.loadedFromDisk()) return;

        if (event.getEntity().getType() != EntityType.WANDERING_TRADER) return;

        WanderingTrader original = (WanderingTrader) event.getEntity();

        // nextFloat returns values in [0, 1), so this branch is taken on 6 of every 100 spawns on
        // average.
        if (original.getRandom().nextFloat() < 0.06f) {
            SuspiciousTrader suspicious = ModEntities.SUSPICIOUS_TRADER.get().create(original.level());
            if (suspicious != null) {
                suspicious.copyPosition(original);
                suspicious.setAge(original.getAge());
                suspicious.setDespawnDelay(original.getDespawnDelay());
                original.discard();
                event.getLevel().addFreshEntity(suspicious);
                // Cancelling stops the original from being added to the level even though it was
                // already discarded.
                event.setCanceled(true);
            }
        }
    }
}
