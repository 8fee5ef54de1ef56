package cn.misano.masterofnecromancy.entity;

import cn.misano.masterofnecromancy.registration.ModEnchantments;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

/**
 * A wandering trader with a fixed set of base trades. Selling it a totem adds advanced trades
 * once.
 */
public class SuspiciousTrader extends WanderingTrader {
    /**
     * Ensures the advanced offers are appended only once per entity instance.
     */
    private boolean advancedTradesUnlocked = false;

    public SuspiciousTrader(EntityType<? extends SuspiciousTrader> type, Level level) {
        super(type, level);
    }

    /**
     * super is not called, so the inherited trader goals are replaced by only these three.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(2, new RandomStrollGoal(this, 0.5D));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 30.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.5D);
    }

    @Override
    protected void updateTrades() {
        MerchantOffers offers = new MerchantOffers();
        
        for (MerchantOffer offer : createBaseTrades()) {
            offers.add(offer);
        }

        this.offers = offers;
    }

    private List<MerchantOffer> createBaseTrades() {
        List<MerchantOffer> trades = new ArrayList<>();

        // The trailing arguments are max uses, trader experience and price multiplier.
        trades.add(new MerchantOffer(
            new ItemCost(Items.POTION, 1),
            Optional.empty(),
            new ItemStack(Items.EMERALD, 1),
            12, 1, 0.05f
        ));

        trades.add(new MerchantOffer(
            new ItemCost(Items.WATER_BUCKET, 1),
            Optional.empty(),
            new ItemStack(Items.EMERALD, 4),
            8, 2, 0.05f
        ));

        trades.add(new MerchantOffer(
            new ItemCost(Items.BREAD, 4),
            Optional.empty(),
            new ItemStack(Items.EMERALD, 1),
            8, 1, 0.05f
        ));

        // nextInt(n) yields 0 to n-1, so the lantern costs 3–5 emeralds.
        int soulLanternPrice = 3 + random.nextInt(3);
        trades.add(new MerchantOffer(
            new ItemCost(Items.EMERALD, soulLanternPrice),
            Optional.empty(),
            new ItemStack(Items.SOUL_LANTERN, 1),
            6, 5, 0.05f
        ));

        // Costs 2–7 emeralds.
        int skeletonSkullPrice = 2 + random.nextInt(6);
        trades.add(new MerchantOffer(
            new ItemCost(Items.EMERALD, skeletonSkullPrice),
            Optional.empty(),
            new ItemStack(Items.SKELETON_SKULL, 1),
            4, 10, 0.05f
        ));

        // Costs 1–3 emeralds.
        int bookPrice = 1 + random.nextInt(3);
        trades.add(new MerchantOffer(
            new ItemCost(Items.EMERALD, bookPrice),
            Optional.empty(),
            new ItemStack(Items.BOOK, 1),
            8, 1, 0.05f
        ));

        // Costs 2–3 emeralds.
        int bundlePrice = 2 + random.nextInt(2);
        trades.add(new MerchantOffer(
            new ItemCost(Items.EMERALD, bundlePrice),
            Optional.empty(),
            new ItemStack(Items.BUNDLE, 1),
            2, 5, 0.05f
        ));

        // Pays 40–64 emeralds for a totem. Completing this trade unlocks the advanced offers.
        int highValuePrice = 40 + random.nextInt(25);
        trades.add(new MerchantOffer(
            new ItemCost(Items.TOTEM_OF_UNDYING, 1),
            Optional.empty(),
            new ItemStack(Items.EMERALD, highValuePrice),
            2, 30, 0.05f
        ));

        return trades;
    }

    @Override
    public void notifyTrade(MerchantOffer offer) {
        super.notifyTrade(offer);
        
        // The trade is matched by its cost item; only the totem offer takes a totem.
        if (!advancedTradesUnlocked && offer.getCostA().getItem() == Items.TOTEM_OF_UNDYING) {
            unlockAdvancedTrades();
        }
    }

    public void unlockAdvancedTrades() {
        if (advancedTradesUnlocked) return;

        List<MerchantOffer> advancedTrades = new ArrayList<>();

        // Costs 20–40 emeralds.
        int dunePrice = 20 + random.nextInt(21);
        advancedTrades.add(new MerchantOffer(
            new ItemCost(Items.EMERALD, dunePrice),
            Optional.empty(),
            new ItemStack(Items.DUNE_ARMOR_TRIM_SMITHING_TEMPLATE, 1),
            2, 30, 0.05f
        ));

        // Level 2 costs 26–34 emeralds; level 3 costs 32–48.
        int smiteLevel = 2 + random.nextInt(2);
        int smitePrice;
        if (smiteLevel == 2) {
            smitePrice = 26 + random.nextInt(9);
        } else {
            smitePrice = 32 + random.nextInt(17);
        }
        
        ItemStack smiteBook = new ItemStack(Items.ENCHANTED_BOOK);
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        mutable.set(level().registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolder(Enchantments.SMITE).orElse(null), smiteLevel);
        smiteBook.set(DataComponents.STORED_ENCHANTMENTS, mutable.toImmutable());
        
        advancedTrades.add(new MerchantOffer(
            new ItemCost(Items.EMERALD, smitePrice),
            Optional.empty(),
            smiteBook,
            2, 30, 0.05f
        ));

        ItemStack resurrectionBook = createResurrectionBook();
        // Costs 30–49 emeralds plus one plain book.
        int resurrectionPrice = 30 + random.nextInt(20);
        advancedTrades.add(new MerchantOffer(
            new ItemCost(Items.EMERALD, resurrectionPrice),
            Optional.of(new ItemCost(Items.BOOK, 1)),
            resurrectionBook,
            3, 40, 0.05f
        ));

        // Appended after the base trades, so existing offers keep their positions.
        for (MerchantOffer trade : advancedTrades) {
            offers.add(trade);
        }

        advancedTradesUnlocked = true;
    }

    /**
     * If the resurrection enchantment is not in the registry, this returns an enchanted book with
     * no stored enchantment.
     */
    private ItemStack createResurrectionBook() {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);

        Holder.Reference<Enchantment> enchantmentHolder = level()
            .registryAccess()
            .registryOrThrow(Registries.ENCHANTMENT)
            .getHolder(ModEnchantments.RESURRECTION)
            .orElse(null);

        if (enchantmentHolder != null) {
            ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
            mutable.set(enchantmentHolder, 1);
            book.set(DataComponents.STORED_ENCHANTMENTS, mutable.toImmutable());
        }

        return book;
    }

    public boolean hasUnlockedAdvancedTrades() {
        return advancedTradesUnlocked;
    }
}
