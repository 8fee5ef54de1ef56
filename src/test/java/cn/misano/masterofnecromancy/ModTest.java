package cn.misano.masterofnecromancy;

import cn.misano.masterofnecromancy.registration.*;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.*;
import standin.Loader;

/** A loaded mod and a fresh server level with a stone floor at y 63 and a player standing on it at the origin. */
abstract class ModTest {
	ServerLevel level;
	Player player;

	@BeforeAll
	static void load() throws Exception {
		// Client side, so the renderer registrations run too.
		Loader.load(Dist.CLIENT);
	}

	@BeforeEach
	void world() {
		level = new ServerLevel();
		// The floor's top face is y 64, where the player and spawned mobs stand.
		floor(level, 63);
		player = new Player(level);
		player.setPos(0.5, 64, 0.5);
		level.addFreshEntity(player);
	}

	static void floor(Level level, int y) {
		// A 25 by 25 square from -12 to 12; anything placed further out has no floor.
		for (int x = -12; x <= 12; x++)
			for (int z = -12; z <= 12; z++) level.setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState(), 3);
	}

	void tick(int n) {
		for (int i = 0; i < n; i++) level.tick();
	}

	<T extends Entity> List<T> all(Class<T> type) {
		// A box reaching 1e4 each way takes in every entity the tests place.
		return level.getEntitiesOfClass(type, new AABB(-1e4, -1e4, -1e4, 1e4, 1e4, 1e4));
	}

	<T extends Mob> T spawn(EntityType<T> type, double x, double z) {
		T mob = type.create(level);
		mob.setPos(x, 64, z);
		level.addFreshEntity(mob);
		return mob;
	}

	/** A right-click as the client does it: the main hand, then the off hand unless the first one acted. */
	InteractionResult rightClick() {
		InteractionResult result = InteractionResult.PASS;
		for (InteractionHand hand : InteractionHand.values()) {
			result = player.gameMode.useItem(player, level, player.getItemInHand(hand), hand);
			// When neither hand acts, the result of the last hand tried is returned.
			if (result.consumesAction()) break;
		}
		return result;
	}

	/** Uses the main-hand item, holds it for {@code ticks} and releases it. */
	void charge(int ticks) {
		rightClick();
		tick(ticks);
		player.releaseUsingItem();
	}

	ItemStack book(ResourceKey<Enchantment> key, int lvl) {
		return book(ItemEnchantments.EMPTY, key, lvl);
	}

	/** A book that stores {@code from} and then the given enchantment. */
	ItemStack book(ItemEnchantments from, ResourceKey<Enchantment> key, int lvl) {
		ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
		var mutable = new ItemEnchantments.Mutable(from);
		// orElseThrow fails the test when the key is absent from the level's registries.
		mutable.set(level.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolder(key).orElseThrow(), lvl);
		book.set(DataComponents.STORED_ENCHANTMENTS, mutable.toImmutable());
		return book;
	}

	static ItemStack salts(String type, int count) {
		ItemStack salts = new ItemStack(ModItems.ESSENTIAL_SALTS.get(), count);
		CompoundTag tag = new CompoundTag();
		// Full ids such as minecraft:zombie are stored as given.
		tag.putString("SpawnEntityType", type);
		salts.set(ModDataComponents.SPAWN_DATA.get(), tag);
		return salts;
	}
}
