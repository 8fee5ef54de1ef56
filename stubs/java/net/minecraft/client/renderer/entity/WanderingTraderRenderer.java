// Minecraft stand-in.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.npc.*;

public class WanderingTraderRenderer extends MobRenderer<WanderingTrader, VillagerModel<WanderingTrader>> {
	/**
	 * Adds no render layers here; Minecraft's adds head and held-item layers.
	 */
	public WanderingTraderRenderer(EntityRendererProvider.Context context) { super(context, new VillagerModel<>(context.bakeLayer(ModelLayers.WANDERING_TRADER)), 0.5f); }
	@Override public ResourceLocation getTextureLocation(WanderingTrader entity) { return ResourceLocation.withDefaultNamespace("textures/entity/wandering_trader.png"); }
}
