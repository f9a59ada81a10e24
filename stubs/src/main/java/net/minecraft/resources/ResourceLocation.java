package net.minecraft.resources;

/** Stand-in for Minecraft's ResourceLocation: a registry id, written namespace:path. */
public record ResourceLocation(String namespace, String path) {
	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
