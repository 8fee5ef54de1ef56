// Minecraft stand-in.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.levelgen.structure.*;

public class ServerLevel extends Level {
	private final Map<TagKey<Structure>, List<BlockPos>> structures = new HashMap<>();
	public ServerLevel() { super(false); }
	public void tick() {
		gameTime++;
		tickEntities();
	}
	/** The caller places structures: no world generation. */
	public void placeStructure(TagKey<Structure> tag, BlockPos pos) { structures.computeIfAbsent(tag, k -> new ArrayList<>()).add(pos); }
	/**
	 * skipKnownStructures is ignored here.
	 */
	public BlockPos findNearestMapStructure(TagKey<Structure> tag, BlockPos pos, int radius, boolean skipKnownStructures) {
		BlockPos nearest = null;
		double best = radius * 16.0;
		for (BlockPos start : structures.getOrDefault(tag, List.of())) {
			double d = Math.hypot(start.getX() - pos.getX(), start.getZ() - pos.getZ());
			if (d <= best) {
				best = d;
				nearest = start;
			}
		}
		return nearest;
	}
	@Override public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { }
	/**
	 * Records the particle and returns count; Minecraft returns how many players it was sent to.
	 */
	public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particles.add(particle);
		return count;
	}
}
