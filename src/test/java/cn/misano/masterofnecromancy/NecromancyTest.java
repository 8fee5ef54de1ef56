/*
 * Exercises the necromancy loop: a resurrection book curses a mob, the cursed mob dies into
 * essential salts that record its kind, and charging the salts spends experience to raise servants
 * owned by the player, who in turn die back into salts along with their gear. Each test starts
 * from ModTest's fresh level with a player at the origin, uses charge to hold and release the
 * salts, and reads the outcome back from the entities, items and experience left in the level.
 */
package cn.misano.masterofnecromancy;

import static org.junit.jupiter.api.Assertions.*;

import cn.misano.masterofnecromancy.entity.*;
import cn.misano.masterofnecromancy.registration.*;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

class NecromancyTest extends ModTest {
	@Test
	void resurrectionBookCursesAMobThatDiesIntoSalts() {
		ZombieVillager zombie = spawn(EntityType.ZOMBIE_VILLAGER, 3, 0);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BOOK));
		// A plain book comes first, so the later curse is shown to come from the enchantment
		// rather than from using a book at all.
		player.interactOn(zombie, InteractionHand.MAIN_HAND);
		assertFalse(CurseUtils.hasCurse(zombie), "a plain book does not curse");
		player.setItemInHand(InteractionHand.MAIN_HAND, book(ModEnchantments.RESURRECTION, 1));
		// Using the book on the player himself must leave him uncursed.
		player.interactOn(player, InteractionHand.MAIN_HAND);
		assertFalse(CurseUtils.hasCurse(player), "players are not cursed");
		player.interactOn(zombie, InteractionHand.MAIN_HAND);
		assertEquals(200, CurseUtils.getCurseTime(zombie));
		tick(10);
		// A zombie villager starts at 20 health, so 18 after 10 ticks shows the curse is already
		// draining it.
		assertEquals(18, zombie.getHealth());
		tick(100);
		// By now 110 ticks have passed, still short of the 200-tick curse time, so the mob dies
		// before the curse would run out.
		assertFalse(zombie.isAlive());
		List<ItemEntity> drops = all(ItemEntity.class);
		assertEquals(1, drops.size());
		CompoundTag data = drops.get(0).getItem().get(ModDataComponents.SPAWN_DATA.get());
		assertEquals("minecraft:zombie_villager", data.getString("SpawnEntityType"));
		// Only the kind is expected in the salts here; no profession key is written for this mob.
		assertFalse(data.contains("VillagerProfession"));
		// Dying into salts gives no experience orbs.
		assertTrue(all(ExperienceOrb.class).isEmpty());
	}

	@Test
	void singleSaltsRaiseTheStoredKindForExperience() {
		ItemStack salts = salts("minecraft:zombie_villager", 2);
		// The tag from get is changed in place; the raised servant's profession and level below
		// show the changes were kept.
		salts.get(ModDataComponents.SPAWN_DATA.get()).putString("VillagerProfession", "minecraft:librarian");
		salts.get(ModDataComponents.SPAWN_DATA.get()).putInt("VillagerLevel", 3);
		assertEquals("Contains: Zombie Librarian", salts.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).get(1).getString());
		player.setItemInHand(InteractionHand.MAIN_HAND, salts);
		player.giveExperiencePoints(100);
		// Held 59 ticks, one short of the 60 that the next charge uses, the release raises
		// nothing.
		charge(59);
		assertTrue(all(ZombieVillager.class).isEmpty(), "released too early");
		charge(60);
		ZombieVillager servant = all(ZombieVillager.class).get(0);
		assertTrue(ServantUtils.isOwnedBy(servant, player));
		assertEquals("librarian", servant.getVillagerData().getProfession().name());
		assertEquals(3, servant.getVillagerData().getLevel());
		assertTrue(servant.hasEffect(MobEffects.MOVEMENT_SPEED) && servant.hasEffect(MobEffects.DAMAGE_RESISTANCE) && servant.hasEffect(MobEffects.DAMAGE_BOOST));
		// The raise leaves 85 to 90 of the 100 points, so it cost 10 to 15.
		assertTrue(player.totalExperience >= 85 && player.totalExperience <= 90, "" + player.totalExperience);
		// Two salts became one, so a single raise uses one salt.
		assertEquals(1, salts.getCount());
		assertTrue(player.getCooldowns().isOnCooldown(ModItems.ESSENTIAL_SALTS.get()));
		tick(60);
		// The 60 ticks after the raise are enough for the cooldown to end.
		assertFalse(player.getCooldowns().isOnCooldown(ModItems.ESSENTIAL_SALTS.get()));
	}

	@Test
	void singleSaltsDoNothingWithoutExperienceOrAServantKind() {
		// Nine points are too few to raise a zombie, and the evoker that follows is not a kind
		// that can be raised.
		player.giveExperiencePoints(9);
		player.setItemInHand(InteractionHand.MAIN_HAND, salts("minecraft:zombie", 1));
		charge(60);
		player.giveExperiencePoints(100);
		// This replaces the zombie salts, so the count of 1 checked below is the evoker stack,
		// left unused.
		player.setItemInHand(InteractionHand.MAIN_HAND, salts("minecraft:evoker", 1));
		charge(60);
		assertTrue(all(Mob.class).isEmpty());
		assertEquals(1, player.getMainHandItem().getCount());
		// 9 plus 100 is 109, so neither failed charge spent any experience.
		assertEquals(109, player.totalExperience);
	}

	@Test
	void saltsInBothHandsRaiseAtMostEightSplitBetweenTheHands() {
		player.setItemInHand(InteractionHand.MAIN_HAND, salts("minecraft:zombie", 6));
		player.setItemInHand(InteractionHand.OFF_HAND, salts("minecraft:phantom", 4));
		player.giveExperiencePoints(200);
		// Ten salts are held, six and four, but only eight are raised: five zombies and three
		// phantoms, leaving one in each hand.
		charge(120);
		assertEquals(5, all(Zombie.class).size());
		assertEquals(3, all(Phantom.class).size());
		assertEquals(1, player.getMainHandItem().getCount());
		assertEquals(1, player.getOffhandItem().getCount());
		// 200 points minus 80 left is 120 for eight servants, 15 each.
		assertEquals(80, player.totalExperience);
		assertTrue(player.hasEffect(MobEffects.CONFUSION));
		tick(1199);
		// Still on cooldown after 1199 ticks; one tick more ends the 1200-tick cooldown so the
		// next charge can act.
		assertTrue(player.getCooldowns().isOnCooldown(ModItems.ESSENTIAL_SALTS.get()));
		tick(1);
		player.setItemInHand(InteractionHand.OFF_HAND, salts("minecraft:evoker", 2));
		charge(120);
		// The one zombie salt left in the main hand raises a sixth zombie for 15 points (80 to
		// 65), while the evoker salts in the off hand stay at 2.
		assertEquals(6, all(Zombie.class).size());
		assertEquals(2, player.getOffhandItem().getCount());
		assertEquals(65, player.totalExperience);
	}

	@Test
	void aServantDiesIntoItsSaltsSaddleAndEquipment() {
		ZombieHorse horse = spawn(EntityType.ZOMBIE_HORSE, 3, 0);
		ServantUtils.setServant(horse, player.getUUID());
		horse.getInventory().setItem(0, new ItemStack(Items.SADDLE));
		horse.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
		horse.kill();
		List<Item> drops = all(ItemEntity.class).stream().map(e -> e.getItem().getItem()).toList();
		// The order is salts, then the saddle from inventory slot 0, then the head armour.
		assertEquals(List.of(ModItems.ESSENTIAL_SALTS.get(), Items.SADDLE, Items.IRON_HELMET), drops);
		assertTrue(all(ExperienceOrb.class).isEmpty());
	}
}
