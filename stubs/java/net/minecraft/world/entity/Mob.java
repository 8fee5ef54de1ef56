// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
	public final GoalSelector goalSelector = new GoalSelector();
	public final GoalSelector targetSelector = new GoalSelector();
	private final PathNavigation navigation = new PathNavigation();
	private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
	private LivingEntity target;
	private boolean persistenceRequired;
	protected int xpReward;
	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		if (level != null && !level.isClientSide) registerGoals();
	}
	/**
	 * Only max health here; Minecraft builds on the living-entity attributes and adds follow
	 * range.
	 */
	public static AttributeSupplier.Builder createMobAttributes() { return AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 20.0); }
	protected void registerGoals() { }
	/**
	 * Empty, so goals never run; Minecraft ticks both selectors and navigation here.
	 */
	@Override protected void serverAiStep() { }
	public void setTarget(LivingEntity target) { this.target = target; }
	public LivingEntity getTarget() { return target; }
	public PathNavigation getNavigation() { return navigation; }
	public void setPersistenceRequired() { persistenceRequired = true; }
	public boolean isPersistenceRequired() { return persistenceRequired; }
	public void setDropChance(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
	@Override protected float getEquipmentDropChance(EquipmentSlot slot) { return dropChances.getOrDefault(slot, 0.085f); }
	@Override protected int getExperienceReward() { return xpReward; }
}
