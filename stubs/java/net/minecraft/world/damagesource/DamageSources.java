// Minecraft stand-in.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.*;

public class DamageSources {
	public DamageSource magic() { return new DamageSource("magic", null); }
	public DamageSource starve() { return new DamageSource("starve", null); }
	public DamageSource genericKill() { return new DamageSource("genericKill", null); }
	public DamageSource playerAttack(Player player) { return new DamageSource("player", player); }
}
