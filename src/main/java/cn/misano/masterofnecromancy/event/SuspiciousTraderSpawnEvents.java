/*
 * Schedules a one-time Suspicious Trader visit for each player. The first evoker a player kills
 * records the game time in that player's persistent data. A server-side check once a minute then
 * spawns the trader after three in-game days have passed. The two handlers share state only
 * through the two persistent-data keys. Placement tries ground near the nearest village, then
 * random nearby columns, then a vertical scan above the player.
 */
package cn.misano.masterofnecromancy.event;

import cn.misano.masterofnecromancy.entity.SuspiciousTrader;
import cn.misano.masterofnecromancy.registration.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.StructureTags;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "masterofnecromancy", bus = EventBusSubscriber.Bus.GAME)
public class SuspiciousTraderSpawnEvents {

	private static final String KILL_TIME_KEY = "MasterOfNecromancy:evokerKillTime";
	private static final String SPAWNED_KEY = "MasterOfNecromancy:evokerSpawned";
	/**
	 * At 24000 ticks per in-game day this is 72000 ticks; the long literal keeps the product in
	 * long arithmetic.
	 */
	private static final long THREE_DAYS_TICKS = 24000 * 3L;

	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		if (!(event.getEntity() instanceof Evoker)) return;
		if (event.getSource().getEntity() instanceof Player player) {
			CompoundTag data = player.getPersistentData();
			// Once the trader has spawned, later evoker kills never restart the timer.
			if (data.contains(SPAWNED_KEY) && data.getBoolean(SPAWNED_KEY)) return;
			// If already tracked, don't overwrite
			if (data.contains(KILL_TIME_KEY)) return;
			long gameTime = player.level().getGameTime();
			data.putLong(KILL_TIME_KEY, gameTime);
			// Starting SPAWNED at false marks the timer as pending for the tick handler.
			data.putBoolean(SPAWNED_KEY, false);
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		if (player.level().isClientSide) return;
		// Check once a minute
		if (player.tickCount % (20 * 60) != 0) return;

		CompoundTag data = player.getPersistentData();
		// Players who never killed an evoker are skipped here, and the next check skips those
		// already visited.
		if (!data.contains(KILL_TIME_KEY)) return;
		if (data.getBoolean(SPAWNED_KEY)) return;

		long killTime = data.getLong(KILL_TIME_KEY);
		long currentTime = player.level().getGameTime();
		// For example, a kill recorded at 10000 becomes due once the game time reaches 82000.
		if (currentTime - killTime < THREE_DAYS_TICKS) return;

		// Time to spawn the Suspicious Trader near a village
		ServerLevel serverLevel = (ServerLevel) player.level();
		BlockPos spawnPos = findSpawnPos(serverLevel, player.blockPosition());
		// When no position is found, SPAWNED stays false, so the same check repeats at the next
		// minute boundary.
		if (spawnPos == null) {
			player.displayClientMessage(Component.literal("Someone seems to be looking for me. I should go check it out."), false);
			return;
		}

		SuspiciousTrader trader = ModEntities.SUSPICIOUS_TRADER.get().create(serverLevel);
		if (trader == null) return;
		trader.setPos(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5);
		// A despawn delay of 24000 ticks is one in-game day.
		trader.setDespawnDelay(24000);
		serverLevel.addFreshEntity(trader);

		// Set only after the entity is added, which ends the cycle for this player.
		data.putBoolean(SPAWNED_KEY, true);
	}

	private static BlockPos findSpawnPos(ServerLevel level, BlockPos center) {
		// Search for a village structure nearby
		BlockPos villagePos = level.findNearestMapStructure(
				StructureTags.VILLAGE, center, 100, false);
		if (villagePos != null) {
			// Find a safe spot near the village
			BlockPos groundPos = getSafeGroundPos(level, villagePos);
			if (groundPos != null) return groundPos;
		}
		// Fallback: try random spots within 40 blocks
		for (int attempt = 0; attempt < 50; attempt++) {
			// nextInt(80) - 40 gives offsets from -40 to 39, and each of the 50 tries lands on the
			// top of its column, ignoring leaves.
			int x = center.getX() + level.random.nextInt(80) - 40;
			int z = center.getZ() + level.random.nextInt(80) - 40;
			int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
			BlockPos pos = new BlockPos(x, y, z);
			// A spot counts when the block itself is air and the one below is solid; the same test
			// is used in every search here.
			if (level.getBlockState(pos).isAir() && level.getBlockState(pos.below()).isSolid()) {
				return pos;
			}
		}
		// Last resort: scan upward from the player's position
		for (int y = center.getY(); y < level.getMaxBuildHeight(); y++) {
			// Scans straight up the player's own column, from their height to the build limit.
			BlockPos candidate = new BlockPos(center.getX(), y, center.getZ());
			if (level.getBlockState(candidate).isAir() && level.getBlockState(candidate.below()).isSolid()) {
				return candidate;
			}
		}
		return null;
	}

	private static BlockPos getSafeGroundPos(ServerLevel level, BlockPos near) {
		// Checks a 21 by 21 area of columns around the village point, row by row, and returns the
		// first one that passes.
		for (int dx = -10; dx <= 10; dx++) {
			for (int dz = -10; dz <= 10; dz++) {
				BlockPos check = near.offset(dx, 0, dz);
				int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, check.getX(), check.getZ());
				BlockPos candidate = new BlockPos(check.getX(), y, check.getZ());
				if (level.getBlockState(candidate).isAir() && level.getBlockState(candidate.below()).isSolid()) {
					return candidate;
				}
			}
		}
		return null;
	}
}
