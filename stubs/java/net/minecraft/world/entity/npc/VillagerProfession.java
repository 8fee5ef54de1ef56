// Minecraft stand-in.
package net.minecraft.world.entity.npc;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public record VillagerProfession(String name) {
	public static final VillagerProfession NONE = register("none");
	static {
		for (String name : "armorer butcher cartographer cleric farmer fisherman fletcher leatherworker librarian mason nitwit shepherd toolsmith".split(" ")) register(name);
	}
	private static VillagerProfession register(String name) {
		VillagerProfession profession = new VillagerProfession(name);
		BuiltInRegistries.VILLAGER_PROFESSION.register(ResourceLocation.withDefaultNamespace(name), profession);
		return profession;
	}
}
