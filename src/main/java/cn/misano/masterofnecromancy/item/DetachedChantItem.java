/*
 * A single-stack rare item charged like a bow: while use is held, the client shows white particles
 * above the player until the charge threshold is reached, and releasing after enough charge on the
 * server summons white sprites owned by the player. A summon costs experience and, outside
 * creative, the item itself, then puts the item on cooldown. Spawn spots come from a random search
 * around the player, with fallback positions stacked above the player's head.
 */
package cn.misano.masterofnecromancy.item;

import cn.misano.masterofnecromancy.entity.WhiteSprite;
import cn.misano.masterofnecromancy.registration.ModEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class DetachedChantItem extends Item {

    /**
     * Charge time is derived as this value minus the remaining use ticks, so it only needs to
     * exceed MIN_CHARGE_TICKS by a wide margin.
     */
    public static final int USE_DURATION = 72000;
    /**
     * 80 ticks is four seconds at the standard 20 ticks per second.
     */
    public static final int MIN_CHARGE_TICKS = 80;
    /**
     * Applied only after a summon that added at least one sprite.
     */
    public static final int SUMMON_COOLDOWN = 340;
    public static final int SUMMON_COUNT = 3;

    public DetachedChantItem() {
        super(new Properties()
                .stacksTo(1)
                .rarity(Rarity.RARE)
        );
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return USE_DURATION;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Starting use is what lets onUseTick and releaseUsing see the charge; consume marks the
        // click as handled without altering the stack.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public void onUseTick(Level level, LivingEntity living, ItemStack stack, int remainingUseDuration) {
        // Particles are purely visual, so the server side returns here.
        if (!(living instanceof Player player) || !level.isClientSide) {
            return;
        }
        // Example: with 72000 total and 71950 remaining, 50 ticks have passed, still under 80, so
        // particles keep showing; past 80 they stop as a sign the charge is ready.
        int usedTicks = getUseDuration(stack, living) - remainingUseDuration;
        if (usedTicks < MIN_CHARGE_TICKS) {
            double x = player.getX();
            double y = player.getY() + player.getBbHeight() + 0.5;
            double z = player.getZ();
            for (int i = 0; i < 5; i++) {
                double dx = (level.random.nextDouble() - 0.5) * 0.5;
                double dz = (level.random.nextDouble() - 0.5) * 0.5;
                double dy = level.random.nextDouble() * 0.3;
                level.addParticle(ColorParticleOption.create(ParticleTypes.ENTITY_EFFECT, 1.0f, 1.0f, 1.0f), x + dx, y, z + dz, 0, dy, 0);
            }
        }
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity living, int timeLeft) {
        // Summoning happens only on the server, and a release before MIN_CHARGE_TICKS does nothing
        // at all.
        if (!(living instanceof Player player) || level.isClientSide) {
            return;
        }
        int usedTicks = getUseDuration(stack, living) - timeLeft;
        if (usedTicks >= MIN_CHARGE_TICKS) {
            performSummon(player, stack, level);
        }
    }

    private void performSummon(Player player, ItemStack stack, Level level) {
        if (level.isClientSide) return;

        if (!player.isCreative()) {
            // nextInt(6) gives 0 to 5, so the cost is 15 to 20; if total experience is below the
            // roll, the summon is abandoned before any entity is created.
            int expCost = 15 + player.getRandom().nextInt(6);
            if (player.totalExperience < expCost) {
                return;
            }
            player.giveExperiencePoints(-expCost);
        }

        // The fallback in findSpawnPositions guarantees exactly SUMMON_COUNT positions here.
        List<BlockPos> spawnPositions = findSpawnPositions(player, level, SUMMON_COUNT);
        int summoned = 0;

        for (BlockPos pos : spawnPositions) {
            WhiteSprite sprite = ModEntities.WHITE_SPRITE.get().create(level);
            if (sprite == null) continue;

            sprite.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
            sprite.setOwnerUUID(player.getUUID());
            // Persistence stops natural despawning, and a zero drop chance keeps the sword from
            // ever dropping on death.
            sprite.setPersistenceRequired();

            ItemStack ironSword = new ItemStack(Items.IRON_SWORD);
            sprite.setItemSlot(EquipmentSlot.MAINHAND, ironSword);
            sprite.setDropChance(EquipmentSlot.MAINHAND, 0.0f);

            level.addFreshEntity(sprite);
            summoned++;
        }

        // Item loss and cooldown apply only when at least one sprite was added.
        if (summoned > 0) {
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.POOF, player.getX(), player.getY(), player.getZ(), 30, 1.0, 0.5, 1.0, 0.01);
            }
            if (!player.isCreative()) {
                stack.shrink(1);
            }
            player.getCooldowns().addCooldown(this, SUMMON_COOLDOWN);
        }
    }

    private List<BlockPos> findSpawnPositions(Player player, Level level, int count) {
        List<BlockPos> positions = new ArrayList<>();
        BlockPos center = player.blockPosition();
        int radius = 5;

        // Up to count times ten random columns are tried, 30 for three sprites.
        for (int i = 0; i < count * 10; i++) {
            // nextInt(10) minus 5 gives offsets from -5 to 4 on each axis.
            int x = center.getX() + level.random.nextInt(radius * 2) - radius;
            int z = center.getZ() + level.random.nextInt(radius * 2) - radius;
            int startY = center.getY() + 1;

            // Each column is scanned upward for ten blocks from one above the player's feet,
            // taking the first air block resting on a solid block.
            for (int dy = 0; dy < 10; dy++) {
                BlockPos check = new BlockPos(x, startY + dy, z);
                if (level.getBlockState(check).isAir() && level.getBlockState(check.below()).isSolid()) {
                    positions.add(check);
                    break;
                }
            }
            // Random columns can repeat, so the same position may be added more than once.
            if (positions.size() >= count) break;
        }

        // 找不到足够位置时，在玩家头顶依次补齐
        while (positions.size() < count) {
            // Example: with one spot found, the fallbacks go 3 and then 4 blocks above the
            // player's block, because the offset grows with the list size.
            positions.add(center.above(2 + positions.size()));
        }

        return positions;
    }
}
