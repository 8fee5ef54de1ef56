// Minecraft stand-in.
package net.minecraft.data;

import java.util.*;

public class DataGenerator {
	private final PackOutput packOutput = new PackOutput();
	public final List<DataProvider> providers = new ArrayList<>();
	public PackOutput getPackOutput() { return packOutput; }
	public <T extends DataProvider> T addProvider(boolean run, T provider) {
		if (run) providers.add(provider);
		return provider;
	}
}
