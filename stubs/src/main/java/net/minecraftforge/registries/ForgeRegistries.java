package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

/** Stand-in for Forge's registries: ids and their entries, filled by the host. */
public final class ForgeRegistries {
	public static final Registry<Item> ITEMS = new Registry<>();
	public static final Registry<Enchantment> ENCHANTMENTS = new Registry<>();
	public static final Registry<MobEffect> MOB_EFFECTS = new Registry<>();

	public static final class Registry<V> {
		private final Map<ResourceLocation, V> entries = new HashMap<>();

		public <T extends V> T register(ResourceLocation id, T value) {
			entries.put(id, value);
			return value;
		}

		public void unregister(ResourceLocation id) {
			entries.remove(id);
		}

		/**
		 * An unknown id gives null here, where Forge's item registry gives its default entry, air.
		 */
		public V getValue(ResourceLocation id) {
			return entries.get(id);
		}

		public ResourceLocation getKey(V value) {
			for (Map.Entry<ResourceLocation, V> entry : entries.entrySet()) {
				if (entry.getValue() == value) {
					return entry.getKey();
				}
			}
			return null;
		}
	}
}
