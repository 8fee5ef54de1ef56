// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.tick.*;

/** Flattened with ServerPlayer: game mode, messages kept for reading. */
public class Player extends LivingEntity {
	private final Inventory inventory = new Inventory();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
	public final List<Component> messages = new ArrayList<>();
	private GameType gameType = GameType.SURVIVAL;
	public int experienceLevel;
	public float experienceProgress;
	public int totalExperience;
	public Player(Level level) { super(EntityType.PLAYER, level); }
	@Override public void tick() {
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
		super.tick();
		cooldowns.tick();
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
	}
	public Inventory getInventory() { return inventory; }
	public ItemCooldowns getCooldowns() { return cooldowns; }
	public void setGameMode(GameType gameType) { this.gameType = gameType; }
	public boolean isCreative() { return gameType == GameType.CREATIVE; }
	public boolean hasInfiniteMaterials() { return isCreative(); }
	@Override public ItemStack getItemBySlot(EquipmentSlot slot) { return inventory.getItem(slotIndex(slot)); }
	@Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) { inventory.setItem(slotIndex(slot), stack); }
	private int slotIndex(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> inventory.selected;
			case OFFHAND -> 40;
			case FEET, BODY -> 36;
			case LEGS -> 37;
			case CHEST -> 38;
			case HEAD -> 39;
		};
	}
	public void displayClientMessage(Component message, boolean actionBar) { messages.add(message); }
	public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
		// This drop sets no pickup delay or thrower, both of which Minecraft's drop sets.
		ItemEntity item = new ItemEntity(level(), getX(), getY() + 1.3, getZ(), stack);
		level().addFreshEntity(item);
		return item;
	}
	/**
	 * Deals the raw attack damage attribute; Minecraft also scales it by attack cooldown, adds
	 * crits and enchantments, and posts an attack event first.
	 */
	public void attack(Entity target) { target.hurt(damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE)); }
	public InteractionResult interactOn(Entity target, InteractionHand hand) {
		PlayerInteractEvent.EntityInteract event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target));
		if (event.isCanceled()) return event.getCancellationResult();
		// Stops at the target's answer; Minecraft then tries the held item's interactLivingEntity
		// when the target passes.
		return target.interact(this, hand);
	}
	public int getXpNeededForNextLevel() {
		if (experienceLevel >= 30) return 112 + (experienceLevel - 30) * 9;
		return experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
	}
	public void giveExperiencePoints(int xp) {
		experienceProgress += (float) xp / getXpNeededForNextLevel();
		totalExperience = Math.max(0, totalExperience + xp);
		while (experienceProgress < 0) {
			float points = experienceProgress * getXpNeededForNextLevel();
			if (experienceLevel > 0) {
				giveExperienceLevels(-1);
				experienceProgress = 1 + points / getXpNeededForNextLevel();
			} else {
				giveExperienceLevels(-1);
				experienceProgress = 0;
			}
		}
		while (experienceProgress >= 1) {
			experienceProgress = (experienceProgress - 1) * getXpNeededForNextLevel();
			giveExperienceLevels(1);
			experienceProgress /= getXpNeededForNextLevel();
		}
	}
	public void giveExperienceLevels(int levels) {
		experienceLevel += levels;
		if (experienceLevel < 0) {
			experienceLevel = 0;
			experienceProgress = 0;
			totalExperience = 0;
		}
	}
}
