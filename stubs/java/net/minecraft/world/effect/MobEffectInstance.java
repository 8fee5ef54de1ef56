// Minecraft stand-in.
package net.minecraft.world.effect;

import net.minecraft.core.*;

public class MobEffectInstance {
	private final Holder<MobEffect> effect;
	private int duration;
	private final int amplifier;
	/**
	 * ambient, visible and showIcon are discarded, unlike Minecraft.
	 */
	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
	}
	public Holder<MobEffect> getEffect() { return effect; }
	public int getAmplifier() { return amplifier; }
	public boolean isInfiniteDuration() { return duration == -1; }
	public boolean tick() { return isInfiniteDuration() || --duration > 0; }
}
