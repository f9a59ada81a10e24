package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** Stand-in for Minecraft's Enchantments: Unbreaking, which fits items that take damage. */
public final class Enchantments {
	public static final Enchantment f_44986_ = ForgeRegistries.ENCHANTMENTS.register(
			new ResourceLocation("minecraft", "unbreaking"), new Enchantment(item -> item.m_41462_() > 0));
}
