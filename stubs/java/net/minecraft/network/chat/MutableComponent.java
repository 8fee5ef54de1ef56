// Minecraft stand-in.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.*;
import net.minecraft.locale.*;

public class MutableComponent implements Component {
	private final String text;
	private final Object[] args;
	private final boolean translatable;
	MutableComponent(String text, Object[] args, boolean translatable) {
		this.text = text;
		this.args = args;
		this.translatable = translatable;
	}
	/**
	 * Formatting is discarded; Minecraft applies it to this component's style.
	 */
	public MutableComponent withStyle(ChatFormatting... formats) { return this; }
	@Override public String getString() {
		if (!translatable) return text;
		Object[] resolved = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
		return String.format(Language.getInstance().getOrDefault(text), resolved);
	}
}
