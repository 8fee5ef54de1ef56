// Minecraft stand-in.
package net.minecraft.network.codec;

public class ByteBufCodecs {
	public static final Object COMPOUND_TAG = new Object();
}
