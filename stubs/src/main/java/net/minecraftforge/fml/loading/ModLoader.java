package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

/**
 * Stand-in for FML's loader: constructs the @Mod class of each mod id in a META-INF/mods.toml on the
 * class path, found among that mod's own classes, then loads the configs the mods registered.
 */
public final class ModLoader {
	public static void loadMods(Path configDir) throws Exception {
		for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
			List<Object> modIds = new TomlParser().parse(url).<List<Config>>get("mods").stream()
					.map(mod -> mod.get("modId")).toList();
			URI uri = url.toURI();
			if (uri.getScheme().equals("jar")) {
				FileSystems.newFileSystem(uri, Map.of());
			}
			try (Stream<Path> files = Files.walk(Path.of(uri).getParent().getParent())) {
				for (Iterator<Path> it = files.filter(file -> file.toString().endsWith(".class")).iterator(); it.hasNext(); ) {
					ClassNode node = new ClassNode();
					new ClassReader(Files.readAllBytes(it.next())).accept(node, ClassReader.SKIP_CODE);
					for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
						if (annotation.desc.equals(Type.getDescriptor(Mod.class)) && modIds.contains(annotation.values.get(1))) {
							Class.forName(node.name.replace('/', '.')).getConstructor().newInstance();
						}
					}
				}
			}
		}
		loadConfigs(configDir);
	}

	// Forge loads a config again when its file changes; here the host calls this after an edit.
	public static void loadConfigs(Path configDir) throws Exception {
		for (ModConfig config : ModLoadingContext.get().configs) {
			config.spec().load(configDir.resolve(config.fileName()));
		}
	}
}
