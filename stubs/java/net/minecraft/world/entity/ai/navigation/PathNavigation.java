// Minecraft stand-in.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;

/** Records where the mob was sent; no pathfinding in the stand-in. */
public class PathNavigation {
	private BlockPos targetPos;
	public boolean moveTo(double x, double y, double z, double speed) {
		targetPos = BlockPos.containing(x, y, z);
		return true;
	}
	public boolean moveTo(Entity entity, double speed) { return moveTo(entity.getX(), entity.getY(), entity.getZ(), speed); }
	public void stop() { targetPos = null; }
	public boolean isInProgress() { return targetPos != null; }
	public BlockPos getTargetPos() { return targetPos; }
}
