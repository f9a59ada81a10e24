package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.Collections;
import java.util.jar.Manifest;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.util.IConsumer;

/**
 * Stand-in for Forge's mixin launch: a Java agent that boots Mixin, adds the configs named by each
 * MixinConfigs manifest attribute on the class path, and passes every loaded class through Mixin.
 */
public final class MixinAgent implements ClassFileTransformer {
	static IConsumer<MixinEnvironment.Phase> phaseConsumer;
	static IMixinTransformerFactory transformerFactory;

	private static final ThreadLocal<Boolean> TRANSFORMING = ThreadLocal.withInitial(() -> false);
	private final IMixinTransformer transformer;

	private MixinAgent(IMixinTransformer transformer) {
		this.transformer = transformer;
	}

	public static void premain(String args, Instrumentation instrumentation) throws IOException {
		MixinBootstrap.init();
		for (URL manifest : Collections.list(ClassLoader.getSystemResources("META-INF/MANIFEST.MF"))) {
			try (InputStream in = manifest.openStream()) {
				String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
				if (configs != null) {
					Mixins.addConfigurations(configs.split(","));
				}
			}
		}
		phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
		instrumentation.addTransformer(new MixinAgent(transformerFactory.createTransformer()));
	}

	@Override
	public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
		// Classes that Mixin itself loads while it transforms one are left alone.
		if (loader == null || redefined != null || name.startsWith("org/spongepowered/") || TRANSFORMING.get()) {
			return null;
		}
		TRANSFORMING.set(true);
		try {
			String className = name.replace('/', '.');
			return transformer.transformClassBytes(className, className, bytes);
		} finally {
			TRANSFORMING.set(false);
		}
	}
}
