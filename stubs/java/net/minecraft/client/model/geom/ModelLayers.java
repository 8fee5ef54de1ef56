// Minecraft stand-in.
package net.minecraft.client.model.geom;

import net.minecraft.resources.*;

public class ModelLayers {
	public static final ModelLayerLocation VEX = new ModelLayerLocation(ResourceLocation.withDefaultNamespace("vex"), "main");
	public static final ModelLayerLocation WANDERING_TRADER = new ModelLayerLocation(ResourceLocation.withDefaultNamespace("wandering_trader"), "main");
}
