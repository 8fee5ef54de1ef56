// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
	private final AttributeSupplier attributes;
	private float health;
	private boolean dead;
	private Player lastHurtByPlayer;
	private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	protected ItemStack useItem = ItemStack.EMPTY;
	protected int useItemRemaining;
	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		attributes = DefaultAttributes.getSupplier(type);
		health = getMaxHealth();
	}
	public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }
	public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
	public float getHealth() { return health; }
	public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }
	@Override public boolean isAlive() { return super.isAlive() && health > 0; }
	public boolean isDeadOrDying() { return health <= 0; }
	public boolean isBaby() { return false; }
	@Override public void tick() {
		super.tick();
		if (!useItem.isEmpty()) {
			useItem.onUseTick(level(), this, useItemRemaining);
			if (--useItemRemaining <= 0) stopUsingItem();
		}
		activeEffects.values().removeIf(effect -> !effect.tick());
		if (!level().isClientSide) serverAiStep();
	}
	protected void serverAiStep() { }
	/**
	 * Replaces any existing instance of the same effect outright; Minecraft merges the two,
	 * keeping the higher amplifier or longer duration, and checks first whether the effect may
	 * apply.
	 */
	public boolean addEffect(MobEffectInstance effect) {
		activeEffects.put(effect.getEffect(), effect);
		return true;
	}
	public boolean removeEffect(Holder<MobEffect> effect) { return activeEffects.remove(effect) != null; }
	public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
	public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }
	public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
	public static EquipmentSlot getSlotForHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }
	public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(getSlotForHand(hand)); }
	public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(getSlotForHand(hand), stack); }
	public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
	public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }
	public void startUsingItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (stack.isEmpty() || isUsingItem()) return;
		useItem = stack;
		useItemRemaining = stack.getUseDuration(this);
	}
	public boolean isUsingItem() { return !useItem.isEmpty(); }
	public int getUseItemRemainingTicks() { return useItemRemaining; }
	public void releaseUsingItem() {
		if (!useItem.isEmpty()) useItem.releaseUsing(level(), this, getUseItemRemainingTicks());
		stopUsingItem();
	}
	public void stopUsingItem() {
		useItem = ItemStack.EMPTY;
		useItemRemaining = 0;
	}
	@Override public boolean hurt(DamageSource source, float amount) {
		if (level().isClientSide || isRemoved() || isDeadOrDying()) return false;
		LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
		if (event.isCanceled()) return false;
		if (source.getEntity() instanceof Player player) lastHurtByPlayer = player;
		// Subtracts the event's amount directly; Minecraft also applies armour, absorption and
		// post-hit invulnerability ticks.
		setHealth(health - event.getAmount());
		if (isDeadOrDying()) die(source);
		return true;
	}
	public void kill() { hurt(damageSources().genericKill(), Float.MAX_VALUE); }
	public void die(DamageSource source) {
		if (dead || NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) return;
		dead = true;
		List<ItemEntity> drops = new ArrayList<>();
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack stack = getItemBySlot(slot);
			if (!stack.isEmpty() && random.nextFloat() < getEquipmentDropChance(slot)) { drops.add(new ItemEntity(level(), getX(), getY(), getZ(), stack.copy())); }
		}
		LivingDropsEvent dropsEvent = NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, lastHurtByPlayer != null));
		if (!dropsEvent.isCanceled()) dropsEvent.getDrops().forEach(level()::addFreshEntity);
		// XP is offered even when no player hit the entity; Minecraft drops it only after a recent
		// player hit.
		LivingExperienceDropEvent xpEvent = NeoForge.EVENT_BUS.post(new LivingExperienceDropEvent(this, lastHurtByPlayer, getExperienceReward()));
		if (!xpEvent.isCanceled() && xpEvent.getDroppedExperience() > 0) { level().addFreshEntity(new ExperienceOrb(level(), getX(), getY(), getZ(), xpEvent.getDroppedExperience())); }
		discard();
	}
	protected float getEquipmentDropChance(EquipmentSlot slot) { return 0; }
	protected int getExperienceReward() { return 0; }
}
