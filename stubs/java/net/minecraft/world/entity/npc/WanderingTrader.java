// Minecraft stand-in.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.trading.*;
import net.minecraft.world.level.*;

/** Flattened: holds the merchant, age and despawn delay parts itself. */
public class WanderingTrader extends PathfinderMob {
	protected MerchantOffers offers;
	private int age, despawnDelay;
	public WanderingTrader(EntityType<? extends WanderingTrader> type, Level level) { super(type, level); }
	public MerchantOffers getOffers() {
		if (offers == null) {
			offers = new MerchantOffers();
			updateTrades();
		}
		return offers;
	}
	/**
	 * Empty, so offers stay empty unless a subclass fills them; Minecraft draws random trades.
	 */
	protected void updateTrades() { }
	public void notifyTrade(MerchantOffer offer) { offer.increaseUses(); }
	public int getAge() { return age; }
	public void setAge(int age) { this.age = age; }
	public int getDespawnDelay() { return despawnDelay; }
	public void setDespawnDelay(int delay) { despawnDelay = delay; }
}
