// Minecraft stand-in.
package net.minecraft.core.particles;

public record ColorParticleOption(ParticleType<ColorParticleOption> getType, float red, float green, float blue) implements ParticleOptions {
	/**
	 * Keeps floats; Minecraft packs them into one ARGB int.
	 */
	public static ColorParticleOption create(ParticleType<ColorParticleOption> type, float red, float green, float blue) { return new ColorParticleOption(type, red, green, blue); }
}
