// Minecraft stand-in.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.*;
import net.minecraft.world.entity.*;

public class VillagerModel<T extends Entity> extends EntityModel<T> {
	/**
	 * Ignores root here; Minecraft's model builds its parts from it.
	 */
	public VillagerModel(ModelPart root) { }
}
