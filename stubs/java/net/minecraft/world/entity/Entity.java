// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
	private final EntityType<?> type;
	private final Level level;
	protected final RandomSource random = RandomSource.create();
	private UUID uuid = UUID.randomUUID();
	private double x, y, z;
	public int tickCount;
	private int remainingFireTicks;
	private boolean removed, shiftKeyDown;
	private Entity vehicle;
	private final List<Entity> passengers = new ArrayList<>();
	private CompoundTag persistentData = new CompoundTag();
	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}
	public EntityType<?> getType() { return type; }
	public Level level() { return level; }
	public RandomSource getRandom() { return random; }
	public UUID getUUID() { return uuid; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public Vec3 position() { return new Vec3(x, y, z); }
	public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public void copyPosition(Entity other) { setPos(other.x, other.y, other.z); }
	public float getBbHeight() { return type.getHeight(); }
	public AABB getBoundingBox() {
		double w = type.getWidth() / 2.0;
		return new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
	}
	public float distanceTo(Entity other) { return (float) position().distanceTo(other.position()); }
	public boolean isAlive() { return !removed; }
	public boolean isRemoved() { return removed; }
	public void discard() {
		removed = true;
		passengers.forEach(p -> p.vehicle = null);
		passengers.clear();
		if (vehicle != null) vehicle.passengers.remove(this);
	}
	/**
	 * Only counts fire down; Minecraft's tick also burns, moves and updates the entity.
	 */
	public void tick() { if (remainingFireTicks > 0) remainingFireTicks--; }
	public boolean hurt(DamageSource source, float amount) { return false; }
	public DamageSources damageSources() { return level.damageSources(); }
	public boolean isOnFire() { return remainingFireTicks > 0; }
	public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }
	public void clearFire() { remainingFireTicks = 0; }
	public boolean isShiftKeyDown() { return shiftKeyDown; }
	public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
	/**
	 * Fails while already riding; Minecraft dismounts first, then mounts the new vehicle.
	 */
	public boolean startRiding(Entity entity) {
		if (vehicle != null || entity == this) return false;
		vehicle = entity;
		entity.passengers.add(this);
		return true;
	}
	public Entity getVehicle() { return vehicle; }
	public boolean isVehicle() { return !passengers.isEmpty(); }
	public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }
	public CompoundTag getPersistentData() { return persistentData; }
	/**
	 * Empty, and LivingEntity and Mob here don't override it, so super calls write nothing;
	 * Minecraft saves health, effects and more.
	 */
	protected void addAdditionalSaveData(CompoundTag tag) { }
	protected void readAdditionalSaveData(CompoundTag tag) { }
}
