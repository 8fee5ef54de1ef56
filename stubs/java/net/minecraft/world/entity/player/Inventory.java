// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.item.*;

/** Slots 0-35 main (0-8 hotbar), 36-39 armour from feet to head, 40 off hand. */
public class Inventory {
	private final ItemStack[] items = new ItemStack[41];
	public int selected;
	public Inventory() { Arrays.fill(items, ItemStack.EMPTY); }
	public int getContainerSize() { return items.length; }
	public ItemStack getItem(int slot) { return items[slot]; }
	public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
	public boolean hasAnyMatching(Predicate<ItemStack> predicate) { return Arrays.stream(items).anyMatch(s -> !s.isEmpty() && predicate.test(s)); }
	public boolean add(ItemStack stack) {
		// Merges into slots 0-35 in order; Minecraft tries the selected slot, then the off hand,
		// first.
		for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
			ItemStack slot = items[i];
			if (ItemStack.isSameItemSameComponents(slot, stack) && slot.getCount() < slot.getMaxStackSize()) {
				int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
				slot.grow(moved);
				stack.shrink(moved);
			}
		}
		for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
			if (items[i].isEmpty()) {
				items[i] = stack.copy();
				stack.setCount(0);
			}
		}
		return stack.isEmpty();
	}
}
