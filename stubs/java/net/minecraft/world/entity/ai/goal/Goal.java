// Minecraft stand-in.
package net.minecraft.world.entity.ai.goal;

/** Goals are recorded, not simulated, in the stand-in. */
public abstract class Goal { }
