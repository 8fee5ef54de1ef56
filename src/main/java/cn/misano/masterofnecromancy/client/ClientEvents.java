/*
 * Registers client renderers for the mod's two entity types when NeoForge fires its renderer
 * registration event on the mod bus; subscribing only on the client keeps renderer classes off
 * dedicated servers.
 */
package cn.misano.masterofnecromancy.client;

import cn.misano.masterofnecromancy.client.renderer.WhiteSpriteRenderer;
import cn.misano.masterofnecromancy.registration.ModEntities;

import net.minecraft.client.renderer.entity.WanderingTraderRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = "masterofnecromancy", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.WHITE_SPRITE.get(), WhiteSpriteRenderer::new);
        // The suspicious trader is drawn exactly like a wandering trader, which compiles only
        // because its entity class extends WanderingTrader.
        event.registerEntityRenderer(ModEntities.SUSPICIOUS_TRADER.get(), WanderingTraderRenderer::new);
    }
}
