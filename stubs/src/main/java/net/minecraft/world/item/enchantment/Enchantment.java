package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for Minecraft's Enchantment, with Forge's enchanting-table check: both follow the
 * enchantment's own rule for which items it fits.
 */
public class Enchantment {
	private final Predicate<Item> fits;

	public Enchantment(Predicate<Item> fits) {
		this.fits = fits;
	}

	// canEnchant: books and the anvil
	public boolean m_6081_(ItemStack stack) {
		return fits.test(stack.m_41720_());
	}

	public boolean canApplyAtEnchantingTable(ItemStack stack) {
		return fits.test(stack.m_41720_());
	}
}
