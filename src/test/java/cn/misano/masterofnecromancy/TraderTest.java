/*
 * Tests the suspicious trader: how often it replaces a wandering trader, how killing an evoker
 * calls one to a village after three days, how its totem trade unlocks three more offers once, and
 * the scribe's pen that evokers drop and that copies low-level enchanted books for a level of
 * experience. Random outcomes are checked over 2000 tries with wide bounds.
 */
package cn.misano.masterofnecromancy;

import static org.junit.jupiter.api.Assertions.*;

import cn.misano.masterofnecromancy.entity.SuspiciousTrader;
import cn.misano.masterofnecromancy.registration.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.StructureTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import org.junit.jupiter.api.Test;

class TraderTest extends ModTest {
	@Test
	void aboutSixPercentOfWanderingTradersAreReplaced() {
		for (int i = 0; i < 2000; i++) {
			WanderingTrader trader = EntityType.WANDERING_TRADER.create(level);
			trader.setAge(7);
			trader.setDespawnDelay(48000);
			level.addFreshEntity(trader);
		}
		var suspicious = all(SuspiciousTrader.class);
		// The total stays 2000 with the suspicious ones counted as wandering traders, so each
		// replacement takes a trader's place rather than adding one.
		assertEquals(2000, all(WanderingTrader.class).size());
		// Out of 2000, 61 to 189 is about 3 to 9.5 percent, around an expected 6 percent, 120.
		assertTrue(suspicious.size() > 60 && suspicious.size() < 190, "" + suspicious.size());
		assertEquals(7, suspicious.get(0).getAge());
		// The replacement keeps the age and despawn delay of the trader it replaces.
		assertEquals(48000, suspicious.get(0).getDespawnDelay());
	}

	@Test
	void killingAnEvokerBringsOneTraderToTheVillageAfterThreeDays() {
		// A new level with no floor and the player left unplaced; the floor and village come only
		// after the message.
		level = new ServerLevel();
		player = new Player(level);
		level.addFreshEntity(player);
		Evoker evoker = spawn(EntityType.EVOKER, 2, 0);
		// At 1 health a single hit kills the evoker.
		evoker.setHealth(1);
		player.attack(evoker);
		// 72000 ticks is three days of 24000 ticks.
		tick(72000);
		assertEquals("Someone seems to be looking for me. I should go check it out.", player.messages.get(0).getString());
		floor(level, 63);
		level.placeStructure(StructureTags.VILLAGE, new BlockPos(5, 64, 5));
		tick(1199);
		assertTrue(all(SuspiciousTrader.class).isEmpty());
		// Nothing appears after 1199 ticks; the trader comes on the 1200th.
		tick(1);
		SuspiciousTrader trader = all(SuspiciousTrader.class).get(0);
		assertEquals(24000, trader.getDespawnDelay());
		// The village is placed at (5, 64, 5), and the trader stands at (-5, 64, -5).
		assertEquals(new BlockPos(-5, 64, -5), trader.blockPosition(), "first safe spot around the village");
		tick(2400);
		assertEquals(1, all(SuspiciousTrader.class).size());
		// After 2400 more ticks there is still one trader and one message, so the call happens
		// only once.
		assertEquals(1, player.messages.size());
	}

	@Test
	void totemTradeUnlocksTheAdvancedTradesOnce() {
		SuspiciousTrader trader = spawn(ModEntities.SUSPICIOUS_TRADER.get(), 2, 0);
		var offers = trader.getOffers();
		assertEquals(8, offers.size());
		trader.notifyTrade(offers.get(0));
		// Trading the first offer adds nothing.
		assertEquals(8, offers.size());
		trader.notifyTrade(offers.get(7));
		trader.notifyTrade(offers.get(7));
		// Offer 7 traded twice gives 11 offers, not 14, so the three advanced trades are added
		// once.
		assertEquals(11, offers.size());
		assertTrue(offers.get(8).getResult().is(Items.DUNE_ARMOR_TRIM_SMITHING_TEMPLATE));
		var smite = offers.get(9).getResult().get(DataComponents.STORED_ENCHANTMENTS).entrySet().iterator().next();
		// The smite book is expected at level 2 or 3.
		assertTrue(smite.getKey().is(Enchantments.SMITE) && smite.getIntValue() >= 2 && smite.getIntValue() <= 3);
		ItemStack book = offers.get(10).getResult();
		assertEquals(book(ModEnchantments.RESURRECTION, 1).get(DataComponents.STORED_ENCHANTMENTS).entrySet(), book.get(DataComponents.STORED_ENCHANTMENTS).entrySet());
		assertTrue(book.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).get(1).getString().startsWith("Right-click a mob"));
		// A null player must not throw, since the tooltip can be built before any player exists.
		book.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL); // no player yet, as at client start
	}

	@Test
	void evokersSometimesDropAScribesPen() {
		for (int i = 0; i < 2000; i++) spawn(EntityType.EVOKER, 0, 0).kill();
		long pens = all(ItemEntity.class).stream().filter(e -> e.getItem().is(ModItems.SCRIBES_PEN.get())).count();
		// Out of 2000 evokers, 81 to 209 pens is about 4 to 10.5 percent.
		assertTrue(pens > 80 && pens < 210, "" + pens);
	}

	@Test
	void scribesPenCopiesLowLevelBooksForALevel() {
		ItemStack pen = new ItemStack(ModItems.SCRIBES_PEN.get());
		player.setItemInHand(InteractionHand.MAIN_HAND, pen);
		player.setItemInHand(InteractionHand.OFF_HAND, book(Enchantments.SMITE, 2));
		rightClick();
		assertEquals("You need a Book and Quill", player.messages.get(0).getString());
		player.getInventory().add(new ItemStack(Items.WRITABLE_BOOK));
		// With a book and quill but no levels the book and quill is kept.
		rightClick();
		assertTrue(player.getInventory().hasAnyMatching(s -> s.is(Items.WRITABLE_BOOK)), "no level to pay with");
		// 91 points is exactly level 7, since levels 1 to 7 cost 7, 9, 11, 13, 15, 17 and 19
		// points.
		player.giveExperiencePoints(91);
		rightClick();
		assertFalse(player.getInventory().hasAnyMatching(s -> s.is(Items.WRITABLE_BOOK)));
		// Slot 0 holds the pen, so the copy lands in slot 1 with the same enchantments as the
		// original.
		assertEquals(book(Enchantments.SMITE, 2).get(DataComponents.STORED_ENCHANTMENTS).entrySet(), player.getInventory().getItem(1).get(DataComponents.STORED_ENCHANTMENTS).entrySet());
		assertEquals(1, pen.getDamageValue());
		// The copy cost one level, 7 down to 6, and one point of pen damage.
		assertEquals(6, player.experienceLevel);
		assertFalse(level.sounds.isEmpty());
		player.getInventory().add(new ItemStack(Items.WRITABLE_BOOK));
		rightClick();
		// A second copy straight away is refused with a message.
		assertEquals("The pen needs to rest", player.messages.get(player.messages.size() - 1).getString());
		tick(12000);
		player.setItemInHand(InteractionHand.OFF_HAND, book(book(Enchantments.SMITE, 1).get(DataComponents.STORED_ENCHANTMENTS), ModEnchantments.RESURRECTION, 3));
		int messages = player.messages.size();
		rightClick();
		// After the 12000-tick wait this copy is refused without a message, and the book and quill
		// is kept.
		assertEquals(messages, player.messages.size());
		assertTrue(player.getInventory().hasAnyMatching(s -> s.is(Items.WRITABLE_BOOK)));
	}
}
