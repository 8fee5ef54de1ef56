// Minecraft stand-in.
package net.minecraft.core;

import net.minecraft.resources.*;

public interface Holder<T> {
	T value();
	boolean is(ResourceKey<T> key);
	/**
	 * A keyless Reference here, so key() is null; Minecraft returns a Direct holder.
	 */
	static <T> Holder<T> direct(T value) { return new Reference<>(null, value); }
	class Reference<T> implements Holder<T> {
		private final ResourceKey<T> key;
		private final T value;
		public Reference(ResourceKey<T> key, T value) {
			this.key = key;
			this.value = value;
		}
		public ResourceKey<T> key() { return key; }
		@Override public T value() { return value; }
		@Override public boolean is(ResourceKey<T> key) { return key.equals(this.key); }
	}
}
