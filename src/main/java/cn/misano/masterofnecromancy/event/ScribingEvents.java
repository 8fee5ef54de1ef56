package cn.misano.masterofnecromancy.event;

import cn.misano.masterofnecromancy.registration.ModItems;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "masterofnecromancy", bus = EventBusSubscriber.Bus.GAME)
public class ScribingEvents {
	// 10 minutes in ticks
	private static final int COOLDOWN_TICKS = 12000;

	/**
	 * Reads both hands directly rather than the event's hand: the pen must be in the main hand and
	 * the book in the off hand.
	 */
	@SubscribeEvent
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		Player player = event.getEntity();
		ItemStack mainHand = player.getMainHandItem();
		ItemStack offHand = player.getOffhandItem();

		// Check main hand is Scribe's Pen
		if (!mainHand.is(ModItems.SCRIBES_PEN.get())) return;

		// Check off hand is Enchanted Book
		if (!offHand.is(Items.ENCHANTED_BOOK)) return;

		// Check cooldown
		if (player.getCooldowns().isOnCooldown(mainHand.getItem())) {
			// Shown on the action bar. Cancelling with FAIL keeps the pen from any other use.
			player.displayClientMessage(Component.translatable("message.masterofnecromancy.scribes_pen.cooldown"), true);
			event.setCancellationResult(InteractionResult.FAIL);
			event.setCanceled(true);
			return;
		}

		// Get enchantments from the enchanted book
		ItemEnchantments enchantments = offHand.get(DataComponents.STORED_ENCHANTMENTS);
		// Returns without cancelling, so vanilla handling of the click continues.
		if (enchantments == null || enchantments.size() == 0) return;

		// Limit to levels I-II, for every enchantment the copy carries
		if (enchantments.entrySet().stream().anyMatch(e -> e.getIntValue() > 2)) return;

		// Find a writable book in player's inventory
		if (!player.getInventory().hasAnyMatching(stack -> stack.is(Items.WRITABLE_BOOK))) {
			player.displayClientMessage(Component.translatable("message.masterofnecromancy.scribes_pen.no_book"), true);
			event.setCancellationResult(InteractionResult.FAIL);
			event.setCanceled(true);
			return;
		}

		// Needs an enchanting level to pay with
		if (!player.isCreative() && player.experienceLevel < 1) return;

		// State changes happen only on the server. The client still cancels with SUCCESS below, so
		// the hand swings and vanilla use is skipped.
		if (!player.level().isClientSide) {
			// Consume a writable book
			for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
				ItemStack slotStack = player.getInventory().getItem(i);
				if (slotStack.is(Items.WRITABLE_BOOK)) {
					slotStack.shrink(1);
					break;
				}
			}

			// Damage the scribe's pen
			mainHand.hurtAndBreak(1, player, Player.getSlotForHand(event.getHand()));

			// Deduct one enchanting level
			if (!player.isCreative()) {
				player.giveExperienceLevels(-1);
			}

			// Add the enchanted book to inventory
			ItemStack newBook = offHand.copy();
			// add returns false when there is no room, so the book is dropped at the player
			// instead of lost.
			if (!player.getInventory().add(newBook)) {
				player.drop(newBook, false);
			}

			// Play enchanting table sound
			player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
					SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.PLAYERS, 1.0F, 1.0F);

			// Add cooldown
			player.getCooldowns().addCooldown(mainHand.getItem(), COOLDOWN_TICKS);
		}

		event.setCancellationResult(InteractionResult.SUCCESS);
		event.setCanceled(true);
	}
}
