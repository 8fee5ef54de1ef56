// Minecraft stand-in.
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.*;
import java.util.*;
import net.minecraft.core.*;

public class ItemEnchantments {
	public static final ItemEnchantments EMPTY = new ItemEnchantments(new Object2IntLinkedOpenHashMap<>());
	private final Object2IntLinkedOpenHashMap<Holder<Enchantment>> enchantments;
	private ItemEnchantments(Object2IntLinkedOpenHashMap<Holder<Enchantment>> enchantments) { this.enchantments = enchantments; }
	public int getLevel(Holder<Enchantment> enchantment) { return enchantments.getInt(enchantment); }
	public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() { return enchantments.object2IntEntrySet(); }
	public int size() { return enchantments.size(); }
	public static class Mutable {
		private final Object2IntLinkedOpenHashMap<Holder<Enchantment>> enchantments;
		public Mutable(ItemEnchantments from) { enchantments = new Object2IntLinkedOpenHashMap<>(from.enchantments); }
		public void set(Holder<Enchantment> enchantment, int level) {
			if (level <= 0) enchantments.removeInt(enchantment);
			else enchantments.put(enchantment, Math.min(level, 255));
		}
		public ItemEnchantments toImmutable() { return new ItemEnchantments(new Object2IntLinkedOpenHashMap<>(enchantments)); }
	}
}
