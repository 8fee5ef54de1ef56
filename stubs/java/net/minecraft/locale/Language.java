// Minecraft stand-in.
package net.minecraft.locale;

import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/** Translates from every assets/&lt;namespace&gt;/lang/en_us.json found on the classpath. */
public class Language {
	private static final Pattern PAIR = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
	private static Language instance;
	private final Map<String, String> table = new HashMap<>();
	public static Language getInstance() {
		if (instance == null) {
			instance = new Language();
			try {
				for (URL root : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
					try (Stream<Path> namespaces = Files.list(Path.of(root.toURI()))) {
						for (Path ns : namespaces.toList()) {
							Path file = ns.resolve("lang/en_us.json");
							if (Files.exists(file)) instance.load(Files.readString(file));
						}
					}
				}
			} catch (Exception e) {
				throw new IllegalStateException("Cannot read the language files", e);
			}
		}
		return instance;
	}
	private void load(String json) {
		Matcher m = PAIR.matcher(json);
		while (m.find()) table.put(unescape(m.group(1)), unescape(m.group(2)));
	}
	private static String unescape(String s) { return s.replace("\\\"", "\"").replace("\\n", "\n").replace("\\\\", "\\"); }
	public String getOrDefault(String key) { return table.getOrDefault(key, key); }
}
