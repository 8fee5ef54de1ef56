package cn.misano.masterofnecromancy.event;

import cn.misano.masterofnecromancy.entity.ServantUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "masterofnecromancy", bus = EventBusSubscriber.Bus.GAME)
public class ServantInteractionEvents {

	/**
	 * Data-driven, so a datapack can bar specific weapons. Items in the tag are refused without
	 * cancelling.
	 */
	private static final TagKey<Item> SERVANT_CANNOT_EQUIP =
			TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("masterofnecromancy", "servant_cannot_equip"));

	@SubscribeEvent
	public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
		Player player = event.getEntity();
		InteractionHand hand = event.getHand();
		ItemStack stack = player.getItemInHand(hand);

		if (!(event.getTarget() instanceof LivingEntity target)) return;
		// Only the owner gets any of the handling below; everyone else falls through to vanilla.
		if (!ServantUtils.isOwnedBy(target, player)) return;

		// Phantom servants ignore all interactions
		if (target instanceof Phantom) return;

		boolean isZombieHorse = target instanceof ZombieHorse;

		// Shift + right-click on servant: kill it
		if (player.isShiftKeyDown()) {
			// Checked before any item test, so sneak-clicking kills the servant whatever the
			// player holds.
			target.kill();
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
			return;
		}

		// Right-click with empty hand on servant: unequip one item
		if (stack.isEmpty()) {
			// Try mainhand first (skipped for zombie horses)
			ItemStack mainHand = target.getItemBySlot(EquipmentSlot.MAINHAND);
			// Zombie horses skip the main hand, so only their armor slots can be emptied here.
			if (!mainHand.isEmpty() && !isZombieHorse) {
				target.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
				// The hand is empty, so putting the item there loses nothing.
				player.setItemInHand(hand, mainHand);
				event.setCanceled(true);
				event.setCancellationResult(InteractionResult.SUCCESS);
				return;
			}
			// Then armor in order: feet, legs, chest, head
			EquipmentSlot[] armorSlots = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD};
			for (EquipmentSlot slot : armorSlots) {
				ItemStack armor = target.getItemBySlot(slot);
				if (!armor.isEmpty()) {
					target.setItemSlot(slot, ItemStack.EMPTY);
					player.setItemInHand(hand, armor);
					event.setCanceled(true);
					event.setCancellationResult(InteractionResult.SUCCESS);
					return;
				}
			}
			// Nothing was worn: the event stays uncancelled.
			return;
		}

		// Right-click with tiered item (sword, axe, etc.): equip to mainhand (swap)
		// Not for zombie horses
		if (!isZombieHorse && stack.getItem() instanceof TieredItem) {
			// Check if this item is tagged as not equippable by servants
			if (stack.is(SERVANT_CANNOT_EQUIP)) return;
			// Copied before it is overwritten. The whole held stack moves to the servant, count
			// included.
			ItemStack old = target.getItemBySlot(EquipmentSlot.MAINHAND).copy();
			target.setItemSlot(EquipmentSlot.MAINHAND, stack.copy());
			player.setItemInHand(hand, old);
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
			return;
		}

		// Right-click with armor item: equip to appropriate slot (swap)
		if (stack.getItem() instanceof ArmorItem armor) {
			// Unlike weapons, this branch also applies to zombie horses.
			EquipmentSlot slot = armor.getEquipmentSlot();
			ItemStack old = target.getItemBySlot(slot).copy();
			target.setItemSlot(slot, stack.copy());
			player.setItemInHand(hand, old);
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
			return;
		}
	}
}
