/*
 * Tests how servants and white sprites behave around their owner: a player's attack marks a target
 * that his own servants and sprites pursue, servants keep near him and target him only when
 * touching, a zombie servant mounts a horse to chase the mark, sun damage spares servants with
 * resistance, and interacting with a servant hands gear over, takes it back or, when sneaking,
 * kills some servants. Other players' servants and marks are used to show each owner's marks stay
 * his own.
 */
package cn.misano.masterofnecromancy;

import static org.junit.jupiter.api.Assertions.*;

import cn.misano.masterofnecromancy.entity.*;
import cn.misano.masterofnecromancy.registration.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

class ServantControlTest extends ModTest {
	<T extends Mob> T servant(EntityType<T> type, double x) {
		T mob = spawn(type, x, 0.5);
		ServantUtils.setServant(mob, player.getUUID());
		return mob;
	}

	@Test
	void attackMarksTheTargetForServantsAndSprites() {
		Zombie servant = servant(EntityType.ZOMBIE, 5);
		Zombie stranger = servant(EntityType.ZOMBIE, 6);
		// Made a servant first, then handed to a random owner who is not in the level.
		ServantUtils.setServant(stranger, java.util.UUID.randomUUID());
		// The sprite is bound with setOwnerUUID rather than ServantUtils, so both kinds of
		// ownership are covered by the mark.
		WhiteSprite sprite = spawn(ModEntities.WHITE_SPRITE.get(), 4, 0);
		sprite.setOwnerUUID(player.getUUID());
		Evoker evoker = spawn(EntityType.EVOKER, 9, 0);
		// Navigation is started so that the check below can show that marking a target cancels it.
		servant.getNavigation().moveTo(player, 1);
		player.attack(servant);
		assertNull(TargetMarker.getTarget(player), "own servants are not marked");
		player.attack(evoker);
		// Hitting the evoker marks it, and both the servant and the sprite take it as their
		// target.
		assertSame(evoker, servant.getTarget());
		assertSame(evoker, sprite.getTarget());
		// The stranger belongs to another owner, so the mark does not reach it.
		assertNull(stranger.getTarget());
		assertFalse(servant.getNavigation().isInProgress());
		Player other = new Player(level);
		level.addFreshEntity(other);
		other.attack(stranger);
		tick(10);
		// Ten ticks after another player hits the stranger, this player's servant still targets
		// the evoker.
		assertSame(evoker, servant.getTarget(), "another player's mark is his own");
		assertTrue(sprite.goalSelector.getAvailableGoals().stream().anyMatch(g -> g.getGoal() instanceof MeleeAttackGoal));
		evoker.kill();
		// Killing the marked mob clears the mark.
		assertNull(TargetMarker.getTarget(player));
	}

	@Test
	void servantsTargetTheOwnerOnlyWhenTouchingAndKeepNearHim() {
		Zombie near = servant(EntityType.ZOMBIE, 2);
		Zombie far = servant(EntityType.ZOMBIE, 11);
		near.setTarget(player);
		near.setTarget(far);
		// After being given the owner and then a fellow servant as targets, the servant ends with
		// no target.
		assertNull(near.getTarget());
		tick(30);
		// The far servant, 10.5 blocks off, heads for the player's block.
		assertEquals(player.blockPosition(), far.getNavigation().getTargetPos());
		// The near servant, only 1.5 blocks away, is sent out to x 5, 4.5 blocks from the player.
		assertEquals(5, near.getNavigation().getTargetPos().getX());
		Zombie mid = servant(EntityType.ZOMBIE, 6);
		Zombie touching = servant(EntityType.ZOMBIE, 1);
		tick(30);
		// At x 1 the servant is half a block from the player, touching him, and it targets him.
		assertSame(player, touching.getTarget());
		double d = Math.hypot(mid.getNavigation().getTargetPos().getX() - 0.5, mid.getNavigation().getTargetPos().getZ() - 0.5);
		// The mid servant starts 5.5 blocks off and is sent to a point 3 to 8.5 blocks from the
		// player.
		assertTrue(d > 3 && d < 8.5, "" + d);
	}

	@Test
	void zombieServantChasingTheMarkMountsAHorse() {
		Zombie servant = servant(EntityType.ZOMBIE, 5);
		ZombieHorse horse = spawn(EntityType.ZOMBIE_HORSE, 8, 0);
		// The evoker at x 20 is 15 blocks past the servant, with the horse 3 blocks away along the
		// way.
		player.attack(spawn(EntityType.EVOKER, 20, 0));
		tick(40);
		assertSame(horse, servant.getVehicle());
		assertTrue(horse.getEffect(MobEffects.MOVEMENT_SPEED).isInfiniteDuration());
		// The mounted horse gets endless speed at amplifier 4, which is Speed V.
		assertEquals(4, horse.getEffect(MobEffects.MOVEMENT_SPEED).getAmplifier());
	}

	@Test
	void sunRuleHurtsServantsWithoutResistanceOnly() {
		Zombie shielded = servant(EntityType.ZOMBIE, 3);
		shielded.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 100, 1, false, false, true));
		shielded.setRemainingFireTicks(100);
		Zombie bare = servant(EntityType.ZOMBIE, 4);
		Zombie wild = spawn(EntityType.ZOMBIE, 5, 0);
		wild.setRemainingFireTicks(100);
		tick(20);
		assertFalse(shielded.isOnFire());
		// With resistance the burning servant is put out and keeps all 20 health.
		assertEquals(20, shielded.getHealth());
		// The bare servant is not set on fire, yet loses 2 health in 20 ticks.
		assertEquals(18, bare.getHealth());
		assertTrue(wild.isOnFire());
		// The wild zombie is no servant: it keeps burning and stays at 20.
		assertEquals(20, wild.getHealth());
	}

	@Test
	void interactingWithOwnServantSwapsAndStripsGear() {
		Zombie servant = servant(EntityType.ZOMBIE, 2);
		servant.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.IRON_BOOTS));
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_SWORD));
		player.interactOn(servant, InteractionHand.MAIN_HAND);
		// An empty-handed servant takes the sword from the player's hand.
		assertTrue(servant.getMainHandItem().is(Items.IRON_SWORD));
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND_SWORD));
		player.interactOn(servant, InteractionHand.MAIN_HAND);
		assertTrue(servant.getMainHandItem().is(Items.IRON_SWORD), "tagged servant_cannot_equip");
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_HELMET));
		player.interactOn(servant, InteractionHand.MAIN_HAND);
		// A helmet goes to the head slot, not the hand.
		assertTrue(servant.getItemBySlot(EquipmentSlot.HEAD).is(Items.IRON_HELMET));
		player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		player.interactOn(servant, InteractionHand.MAIN_HAND);
		// The first empty-handed use takes back the held item before any armour.
		assertTrue(player.getMainHandItem().is(Items.IRON_SWORD));
		player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		player.interactOn(servant, InteractionHand.MAIN_HAND);
		assertTrue(player.getMainHandItem().is(Items.IRON_BOOTS), "armour from the feet up");
		Phantom phantom = servant(EntityType.PHANTOM, 3);
		player.setShiftKeyDown(true);
		// Sneaking on the phantom servant leaves it alive, but the same on the zombie servant
		// kills it.
		player.interactOn(phantom, InteractionHand.MAIN_HAND);
		assertTrue(phantom.isAlive());
		player.interactOn(servant, InteractionHand.MAIN_HAND);
		assertFalse(servant.isAlive());
	}

	@Test
	void detachedChantSummonsThreeOwnedSprites() {
		// Stone at y 64 across 13 by 13 blocks puts the floor top at 65, where the sprites must
		// appear, within 6 blocks of the origin.
		for (int x = -6; x <= 6; x++)
			for (int z = -6; z <= 6; z++) level.setBlock(new net.minecraft.core.BlockPos(x, 64, z), net.minecraft.world.level.block.Blocks.STONE.defaultBlockState(), 3);
		ItemStack chant = new ItemStack(ModItems.DETACHED_CHANT.get());
		player.setItemInHand(InteractionHand.MAIN_HAND, chant);
		player.giveExperiencePoints(14);
		charge(80);
		// Fourteen points are too few to summon.
		assertTrue(all(WhiteSprite.class).isEmpty(), "too little experience");
		player.giveExperiencePoints(26);
		charge(80);
		// After adding 26 the player has 40, enough for three sprites.
		assertEquals(3, all(WhiteSprite.class).size());
		for (WhiteSprite sprite : all(WhiteSprite.class)) {
			assertEquals(player.getUUID(), sprite.getOwnerUUID());
			assertTrue(sprite.isPersistenceRequired() && sprite.getMainHandItem().is(Items.IRON_SWORD));
			assertEquals(65, sprite.getY());
			assertTrue(Math.abs(sprite.getX()) < 6 && Math.abs(sprite.getZ()) < 6);
		}
		// 40 points minus 20 to 25 left means the summon costs 15 to 20.
		assertTrue(player.totalExperience >= 20 && player.totalExperience <= 25);
		// The one-item chant stack is used up.
		assertTrue(chant.isEmpty());
		assertTrue(player.getCooldowns().isOnCooldown(ModItems.DETACHED_CHANT.get()));
		all(WhiteSprite.class).get(0).kill();
		// A killed sprite drops no items.
		assertTrue(all(net.minecraft.world.entity.item.ItemEntity.class).isEmpty());
	}
}
