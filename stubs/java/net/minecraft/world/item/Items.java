// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class Items {
	public static final Item AIR = register("air");
	public static final Item POTION = register("potion", 1);
	public static final Item WATER_BUCKET = register("water_bucket", 1);
	public static final Item BREAD = register("bread");
	public static final Item EMERALD = register("emerald");
	public static final Item SOUL_LANTERN = register("soul_lantern");
	public static final Item SKELETON_SKULL = register("skeleton_skull");
	public static final Item BOOK = register("book");
	public static final Item BUNDLE = register("bundle", 1);
	public static final Item TOTEM_OF_UNDYING = register("totem_of_undying", 1);
	public static final Item DUNE_ARMOR_TRIM_SMITHING_TEMPLATE = register("dune_armor_trim_smithing_template");
	public static final Item ENCHANTED_BOOK = register("enchanted_book", 1);
	public static final Item WRITABLE_BOOK = register("writable_book", 1);
	public static final Item SADDLE = register("saddle", 1);
	public static final Item IRON_SWORD = register("iron_sword", new SwordItem(new Item.Properties().durability(250)));
	public static final Item DIAMOND_SWORD = register("diamond_sword", new SwordItem(new Item.Properties().durability(1561)));
	public static final Item IRON_HELMET = register("iron_helmet", new ArmorItem(ArmorItem.Type.HELMET, new Item.Properties().durability(165)));
	public static final Item IRON_BOOTS = register("iron_boots", new ArmorItem(ArmorItem.Type.BOOTS, new Item.Properties().durability(195)));
	private static Item register(String id) { return register(id, 64); }
	private static Item register(String id, int stack) { return register(id, new Item(new Item.Properties().stacksTo(stack))); }
	private static Item register(String id, Item item) { return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(id), item).value(); }
}
