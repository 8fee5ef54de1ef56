// Minecraft stand-in.
package net.minecraft.tags;

import java.io.*;
import java.nio.charset.*;
import java.util.regex.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class ItemTags {
	public static TagKey<Item> create(ResourceLocation location) { return TagKey.create(Registries.ITEM, location); }
	/** Reads data/NS/tags/item/PATH.json from the classpath (plain ids only). */
	public static boolean contains(TagKey<Item> tag, Item item) {
		String path = "data/" + tag.location().getNamespace() + "/tags/item/" + tag.location().getPath() + ".json";
		// Only the first matching file on the classpath is read; Minecraft merges same-named tag
		// files from all data packs.
		try (InputStream in = ItemTags.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null) return false;
			String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			return Pattern.compile("\"" + Pattern.quote(BuiltInRegistries.ITEM.getKey(item).toString()) + "\"").matcher(json).find();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
