// Minecraft stand-in.
package net.minecraft.world.item.trading;

import java.util.*;
import net.minecraft.world.item.*;

public class MerchantOffer {
	private final ItemCost baseCostA;
	private final ItemStack result;
	private int uses;
	/**
	 * Cost B, max uses, xp and price multiplier are ignored here, unlike Minecraft.
	 */
	public MerchantOffer(ItemCost baseCostA, Optional<ItemCost> costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
		this.baseCostA = baseCostA;
		this.result = result;
	}
	public ItemStack getCostA() { return baseCostA.itemStack(); }
	public ItemStack getResult() { return result; }
	public void increaseUses() { uses++; }
}
