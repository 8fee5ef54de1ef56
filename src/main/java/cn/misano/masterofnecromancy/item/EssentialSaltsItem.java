/*
 * A stackable item carrying spawn data, namely an entity type, a baby flag and a villager
 * profession and level, that summons undead servants bound to the player when charged like a bow.
 * With one hand holding salts, a charge of SINGLE_CHARGE_TICKS summons one mob from that stack;
 * with salts in both hands, a longer charge summons from both stacks up to MAX_DUAL_SUMMON mobs.
 * releaseUsing picks the mode, the two perform methods check experience and split the count
 * between hands, and summonOneFromStack creates, configures and buffs each mob at a spot from
 * findSpawnPos. Only zombies, zombie villagers, phantoms and zombie horses are accepted, and the
 * tooltip names the stored type.
 */
package cn.misano.masterofnecromancy.item;

import cn.misano.masterofnecromancy.entity.ServantUtils;
import cn.misano.masterofnecromancy.registration.ModDataComponents;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class EssentialSaltsItem extends Item {

    /**
     * Charge time is this value minus the remaining use ticks, so it only needs to exceed both
     * charge thresholds.
     */
    public static final int USE_DURATION = 72000;
    public static final int SINGLE_CHARGE_TICKS = 60;
    public static final int DUAL_CHARGE_TICKS = 120;
    public static final int SINGLE_SUMMON_COOLDOWN = 60;
    public static final int DUAL_SUMMON_COOLDOWN = 1200;
    /**
     * Dual summons check and charge exactly this much per mob; single summons use a lower entry
     * check and a separate random cost.
     */
    public static final int EXPERIENCE_COST_PER_SALT = 15;
    public static final int NAUSEA_DURATION = 60;
    /**
     * Caps the combined count of both hands, however large the two stacks are.
     */
    public static final int MAX_DUAL_SUMMON = 8;

    public EssentialSaltsItem() {
        super(new Item.Properties()
                .stacksTo(8)
                .rarity(Rarity.UNCOMMON));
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
        // Starting use is what routes later ticks and the release into onUseTick and releaseUsing.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public void onUseTick(Level level, LivingEntity living, ItemStack stack, int remainingUseDuration) {
        // Particles are client-only; the server side returns here.
        if (!(living instanceof Player player) || !level.isClientSide) {
            return;
        }
        int usedTicks = getUseDuration(stack, living) - remainingUseDuration;
        // Dual charging takes 120 ticks instead of 60, so particles keep showing twice as long
        // before the charge is ready.
        int threshold = isDualWielding(player) ? DUAL_CHARGE_TICKS : SINGLE_CHARGE_TICKS;
        if (usedTicks < threshold) {
            double x = player.getX();
            double y = player.getY() + player.getBbHeight() + 0.5;
            double z = player.getZ();
            for (int i = 0; i < 3; i++) {
                double dx = (level.random.nextDouble() - 0.5) * 0.5;
                double dz = (level.random.nextDouble() - 0.5) * 0.5;
                double dy = level.random.nextDouble() * 0.3;
                level.addParticle(ParticleTypes.EFFECT, x + dx, y, z + dz, 0, dy, 0);
            }
        }
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity living, int timeLeft) {
        if (!(living instanceof Player player) || level.isClientSide) {
            return;
        }
        int usedTicks = getUseDuration(stack, living) - timeLeft;
        // The mode is decided by what the hands hold at release time, not when use began.
        if (isDualWielding(player)) {
            if (usedTicks >= DUAL_CHARGE_TICKS) {
                performDualSummon(player, level);
            }
        } else {
            if (usedTicks >= SINGLE_CHARGE_TICKS) {
                performSingleSummon(player, stack, level);
            }
        }
    }

    /**
     * Both hands must hold this item type, but each stack keeps its own spawn data and each hand
     * is later summoned from its own data.
     */
    private boolean isDualWielding(Player player) {
        ItemStack mainHand = player.getMainHandItem();
        ItemStack offHand = player.getOffhandItem();
        return !mainHand.isEmpty() && !offHand.isEmpty() &&
                mainHand.getItem() instanceof EssentialSaltsItem &&
                offHand.getItem() instanceof EssentialSaltsItem;
    }

    private void performSingleSummon(Player player, ItemStack stack, Level level) {
        // Outside creative, entry needs at least 10 experience (15 minus 5); the amount actually
        // deducted is rolled later.
        if (!player.isCreative() && player.totalExperience < EXPERIENCE_COST_PER_SALT - 5) {
            return;
        }
        // Type and validity are checked here before a spot is searched; summonOneFromStack repeats
        // the same checks on the stack.
        Optional<EntityType<?>> typeOpt = getEntityTypeFromStack(stack);
        if (typeOpt.isEmpty()) {
            return;
        }
        EntityType<?> entityType = typeOpt.get();
        if (!isValidServantType(entityType)) {
            return;
        }
        BlockPos spawnPos = findSpawnPos(player, level);
        // null means the search box held no open spot, so nothing is spent and no cooldown starts.
        if (spawnPos == null) {
            return;
        }
        if (summonOneFromStack(player, stack, spawnPos, level)) {
            if (!player.isCreative()) {
                // nextInt(6) makes the cost 10 to 15; creative players pay nothing and keep the
                // stack but still get the cooldown.
                int costExp = 10 + player.getRandom().nextInt(6);
                player.giveExperiencePoints(-costExp);
                player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                        SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 1.0F, 0.5F);
                stack.shrink(1);
            }
            player.getCooldowns().addCooldown(this, SINGLE_SUMMON_COOLDOWN);
        }
    }

    private void performDualSummon(Player player, Level level) {
        ItemStack mainHand = player.getMainHandItem();
        ItemStack offHand = player.getOffhandItem();

        int mainCount = mainHand.getCount();
        int offCount = offHand.getCount();
        int totalCount = mainCount + offCount;

        // 实际召唤数量上限为 MAX_DUAL_SUMMON
        int summonCount = Math.min(totalCount, MAX_DUAL_SUMMON);
        // Example: 5 salts in the main hand and 6 in the off hand give a total of 11, capped to 8
        // summons.
        if (summonCount <= 0) {
            return;
        }

        // 检查经验是否足够（按召唤数量计算）
        if (!player.isCreative()) {
            // The check uses the planned count, for example 8 mobs needing 120 points, while the
            // deduction later uses the count actually summoned.
            int totalExpNeeded = summonCount * EXPERIENCE_COST_PER_SALT;
            if (player.totalExperience < totalExpNeeded) {
                return;
            }
        }

        // 计算每只手实际消耗的数量
        int mainUsed, offUsed;
        // When the total fits under the cap, both stacks are used in full.
        if (totalCount <= MAX_DUAL_SUMMON) {
            // 全部使用
            mainUsed = mainCount;
            offUsed = offCount;
        } else {
            // 超过上限，按比例四舍五入分配
            double mainRatio = (double) mainCount / totalCount;
            // Example: main 5, off 6, total 11, summonCount 8: the ratio is about 0.4545, 8 times
            // that is about 3.64, which rounds to 4, leaving 4 for the off hand.
            int mainExpected = (int) Math.round(summonCount * mainRatio);
            int offExpected = summonCount - mainExpected;
            // 确保不超过各自库存
            if (mainExpected > mainCount) {
                mainExpected = mainCount;
                offExpected = summonCount - mainExpected;
            }
            if (offExpected > offCount) {
                offExpected = offCount;
                mainExpected = summonCount - offExpected;
            }
            // 再次确保非负
            if (mainExpected < 0) mainExpected = 0;
            if (offExpected < 0) offExpected = 0;
            // 若总和不等于 summonCount，简单调整
            if (mainExpected + offExpected != summonCount) {
                if (mainExpected + offExpected < summonCount) {
                    // 还差一些，优先补到主手
                    int deficit = summonCount - (mainExpected + offExpected);
                    if (mainCount - mainExpected >= deficit) {
                        mainExpected += deficit;
                    } else if (offCount - offExpected >= deficit) {
                        offExpected += deficit;
                    }
                } else if (mainExpected + offExpected > summonCount) {
                    // 多了，优先从主手减
                    int excess = (mainExpected + offExpected) - summonCount;
                    if (mainExpected >= excess) {
                        mainExpected -= excess;
                    } else if (offExpected >= excess) {
                        offExpected -= excess;
                    }
                }
            }
            mainUsed = mainExpected;
            offUsed = offExpected;
        }

        int summoned = 0;
        // 从主手物品召唤
        for (int i = 0; i < mainUsed; i++) {
            BlockPos spawnPos = findSpawnPos(player, level);
            if (spawnPos != null && summonOneFromStack(player, mainHand, spawnPos, level)) {
                summoned++;
            }
        }
        // Remembering main-hand successes lets the shrink below take exactly that many from the
        // main stack and the remainder from the off stack.
        int mainSummoned = summoned;
        // 从副手物品召唤
        for (int i = 0; i < offUsed; i++) {
            BlockPos spawnPos = findSpawnPos(player, level);
            if (spawnPos != null && summonOneFromStack(player, offHand, spawnPos, level)) {
                summoned++;
            }
        }

        if (summoned > 0) {
            // 扣除经验（按召唤数量扣除）
            if (!player.isCreative()) {
                // Charged on actual successes: if 8 were planned but 6 spawned, 90 points are
                // taken rather than 120.
                int totalExpNeeded = summoned * EXPERIENCE_COST_PER_SALT;
                player.giveExperiencePoints(-totalExpNeeded);
                player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                        SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 1.0F, 0.5F);
            }
            // 消耗物品
            if (!player.isCreative()) {
                mainHand.shrink(mainSummoned);
                offHand.shrink(summoned - mainSummoned);
            }
            player.getCooldowns().addCooldown(this, DUAL_SUMMON_COOLDOWN);
            // Nausea for 60 ticks at the lowest amplifier follows only a dual summon, with the
            // cooldown set to 1200 ticks.
            player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, NAUSEA_DURATION, 0, false, false, true));
        }
    }

    /**
     * Returns false without spawning when the stack lacks a valid type or creation fails; the cast
     * to Mob holds because each accepted type is a mob.
     */
    private boolean summonOneFromStack(Player player, ItemStack saltStack, BlockPos pos, Level level) {
        Optional<EntityType<?>> typeOpt = getEntityTypeFromStack(saltStack);
        if (typeOpt.isEmpty()) return false;
        EntityType<?> entityType = typeOpt.get();
        if (!isValidServantType(entityType)) return false;

        Mob mob = (Mob) entityType.create(level);
        if (mob == null) return false;

        mob.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        // The servant link is tied to the summoning player's UUID before the mob is added to the
        // level.
        ServantUtils.setServant(mob, player.getUUID());
        CompoundTag tag = saltStack.get(ModDataComponents.SPAWN_DATA.get());
        // The baby flag reaches any Zombie instance, which includes zombie villagers, and is
        // ignored for phantoms and horses.
        if (tag != null && tag.getBoolean("IsBaby") && mob instanceof Zombie zombie) {
            zombie.setBaby(true);
        }
        if (tag != null && mob instanceof ZombieVillager zombieVillager && tag.contains("VillagerProfession")) {
            String profName = tag.getString("VillagerProfession");
            VillagerProfession prof = BuiltInRegistries.VILLAGER_PROFESSION.get(ResourceLocation.parse(profName));
            if (prof != null) {
                // A missing VillagerLevel reads as 0 from the tag.
                int villagerLevel = tag.getInt("VillagerLevel");
                zombieVillager.setVillagerData(zombieVillager.getVillagerData().setProfession(prof).setLevel(villagerLevel));
            }
        }

        // Each servant gets Speed III and Resistance II for 1800 ticks, which is 90 seconds, since
        // amplifiers count from zero.
        mob.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 1800, 2, false, false, true));
        mob.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 1800, 1, false, false, true));

        // Zombie horses get no Strength and are marked tamed instead.
        if (!(mob instanceof ZombieHorse)) {
            mob.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 1800, 1, false, false, true));
        }

        if (mob instanceof ZombieHorse horse) {
            horse.setTamed(true);
        }

        level.addFreshEntity(mob);
        // The particle puff is sent only through a server level.
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.POOF, mob.getX(), mob.getY(), mob.getZ(), 20, 0.5, 0.5, 0.5, 0.01);
        }
        return true;
    }

    private Optional<EntityType<?>> getEntityTypeFromStack(ItemStack stack) {
        // The stored string, a namespaced entity id, is resolved by EntityType.byString; a missing
        // tag or an unknown id yields empty.
        CompoundTag tag = stack.get(ModDataComponents.SPAWN_DATA.get());
        if (tag != null && tag.contains("SpawnEntityType")) {
            String typeStr = tag.getString("SpawnEntityType");
            return EntityType.byString(typeStr);
        }
        return Optional.empty();
    }

    private boolean isValidServantType(EntityType<?> type) {
        return type == EntityType.ZOMBIE ||
                type == EntityType.ZOMBIE_VILLAGER ||
                type == EntityType.PHANTOM ||
                type == EntityType.ZOMBIE_HORSE;
    }

    /**
     * Scans an 11 by 11 area of columns at heights -1 to +3 around the player, iterating x, then
     * z, then y, and returns the first air block with solid ground below and air above, giving a
     * two-block-tall space. The result depends only on the surroundings, and is null if nothing
     * fits.
     */
    private BlockPos findSpawnPos(Player player, Level level) {
        BlockPos playerPos = player.blockPosition();
        int radius = 5;
        int height = 3;
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                for (int y = -1; y <= height; y++) {
                    BlockPos checkPos = playerPos.offset(x, y, z);
                    if (level.getBlockState(checkPos).isAir()
                            && level.getBlockState(checkPos.below()).isSolid()
                            && level.getBlockState(checkPos.above()).isAir()) {
                        return checkPos;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);
        CompoundTag tag = stack.get(ModDataComponents.SPAWN_DATA.get());
        if (tag != null && tag.contains("SpawnEntityType")) {
            String typeStr = tag.getString("SpawnEntityType");
            // Strips the namespace, so "minecraft:zombie" becomes "zombie".
            String simpleName = typeStr.contains(":") ? typeStr.substring(typeStr.indexOf(':') + 1) : typeStr;
            StringBuilder typeDescription = new StringBuilder();
            if (tag.getBoolean("IsBaby")) {
                typeDescription.append("mini_");
            }
            typeDescription.append(simpleName);
            // Example: a baby zombie villager with profession "minecraft:farmer" builds the key
            // "mini_zombie_villager.farmer".
            if (typeStr.contains("zombie_villager") && tag.contains("VillagerProfession")) {
                String profName = tag.getString("VillagerProfession");
                String simpleProf = profName.contains(":") ? profName.substring(profName.indexOf(':') + 1) : profName;
                typeDescription.append(".").append(simpleProf);
            }
            // The built string is used directly as a translation key, shown in gold inside the
            // item's own tooltip line.
            tooltip.add(Component.translatable("item.masterofnecromancy.essential_salts.tooltip",
                    Component.translatable(typeDescription.toString()).withStyle(ChatFormatting.GOLD)));
        }
    }
}
