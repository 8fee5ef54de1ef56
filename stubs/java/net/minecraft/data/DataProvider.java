// Minecraft stand-in.
package net.minecraft.data;

public interface DataProvider { }
