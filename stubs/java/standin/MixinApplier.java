// Stand-in host: applies the mod's mixins at build time.
package standin;

import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;

/** Merges the mixins of a config into the compiled classes: {@code MixinApplier <classes dir> <config>}. */
public final class MixinApplier {
	private static final String MERGED = "Lorg/spongepowered/asm/mixin/transformer/meta/MixinMerged;";
	public static void main(String[] args) throws Exception {
		Path dir = Path.of(args[0]);
		Matcher m = Pattern.compile("\"package\"\\s*:\\s*\"([^\"]+)\"").matcher(Files.readString(dir.resolve(args[1])));
		if (!m.find()) throw new IllegalArgumentException("no \"package\" in " + args[1]);
		String mixinPackage = m.group(1) + ".";
		MixinBootstrap.init();
		Mixins.addConfiguration(args[1]);
		MixinService.phase.accept(Phase.DEFAULT);
		IMixinTransformer transformer = MixinService.active.transformer();
		List<Path> files;
		try (Stream<Path> walk = Files.walk(dir)) { files = walk.filter(p -> p.toString().endsWith(".class")).sorted().toList(); }
		for (Path file : files) {
			String rel = dir.relativize(file).toString();
			String name = rel.substring(0, rel.length() - 6).replace(File.separatorChar, '.');
			if (name.startsWith(mixinPackage) || name.endsWith("module-info")) continue;
			byte[] in = Files.readAllBytes(file);
			if (new String(in, StandardCharsets.ISO_8859_1).contains(MERGED)) continue;
			byte[] out = transformer.transformClassBytes(name, name, in);
			if (out != null && !Arrays.equals(in, out)) {
				Files.write(file, out);
				System.out.println("merged mixins into " + name);
			}
		}
	}
}
