/*
 * Keeps per-effect upgrade counts on a flask stack, read through length and potency and bumped
 * through addLength and addPotency. Each adder reads the current count and writes it back plus
 * one, so callers never pass a value themselves. read returns 0 when the root compound or the
 * effect's entry is absent. write creates whichever compounds are missing on the way down.
 */
package com.evdera.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Tracks, on a flask's {@code BmfrUpgrades} NBT tag, how many length and
 * potency upgrades have been applied to each effect.
 *
 * Keyed per {@link MobEffect} by its registry id ({@code namespace:path}),
 * so each effect keeps its own counts.
 */
public final class FlaskUpgrades {

	private static final String ROOT = "BmfrUpgrades";
	private static final String LENGTH = "l";
	private static final String POTENCY = "p";

	public static int length(ItemStack flask, MobEffect effect) {
		return read(flask, effect, LENGTH);
	}

	public static int potency(ItemStack flask, MobEffect effect) {
		return read(flask, effect, POTENCY);
	}

	public static void addLength(ItemStack flask, MobEffect effect) {
		// For example, a stored length count of 2 becomes 3, and an effect with no entry goes from
		// 0 to 1.
		write(flask, effect, LENGTH, length(flask, effect) + 1);
	}

	public static void addPotency(ItemStack flask, MobEffect effect) {
		write(flask, effect, POTENCY, potency(flask, effect) + 1);
	}

	private static String keyOf(MobEffect effect) {
		ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(effect);
		// All effects without a registry id share the "unknown" entry, so their counts are pooled.
		return id == null ? "unknown" : id.toString();
	}

	private static int read(ItemStack flask, MobEffect effect, String axis) {
		CompoundTag tag = flask.m_41783_();
		if (tag == null || !tag.m_128441_(ROOT)) {
			return 0;
		}
		CompoundTag root = tag.m_128469_(ROOT);
		String key = keyOf(effect);
		if (!root.m_128441_(key)) {
			return 0;
		}
		return root.m_128469_(key).m_128451_(axis);
	}

	private static void write(ItemStack flask, MobEffect effect, String axis, int value) {
		CompoundTag tag = flask.m_41784_();
		CompoundTag root = tag.m_128441_(ROOT) ? tag.m_128469_(ROOT) : new CompoundTag();
		String key = keyOf(effect);
		CompoundTag entry = root.m_128441_(key) ? root.m_128469_(key) : new CompoundTag();
		entry.m_128405_(axis, value);
		// Putting the entry and root back is what attaches a newly created compound to the stack's
		// tag.
		root.m_128365_(key, entry);
		tag.m_128365_(ROOT, root);
	}

	private FlaskUpgrades() {
	}
}
