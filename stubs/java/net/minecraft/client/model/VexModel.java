// Minecraft stand-in.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.*;
import net.minecraft.world.entity.monster.*;

public class VexModel extends EntityModel<Vex> {
	/**
	 * Ignores root; Minecraft keeps it and reads its parts.
	 */
	public VexModel(ModelPart root) { }
}
