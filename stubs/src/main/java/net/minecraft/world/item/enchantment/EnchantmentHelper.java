package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** Stand-in for Minecraft's EnchantmentHelper: a stack's level of one enchantment. */
public final class EnchantmentHelper {
	public static int m_44843_(Enchantment enchantment, ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
		// Reads this id-keyed compound, not Minecraft's list of id and level entries.
		return tag == null || id == null ? 0 : tag.m_128469_("Enchantments").m_128451_(id.toString());
	}
}
