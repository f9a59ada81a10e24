package com.simibubi.create.content.equipment.armor;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Stand-in for Create's Capacity enchantment: it fits only Create's capacity-enchantable items, and
 * there are none here.
 */
public class CapacityEnchantment extends Enchantment {
	public interface ICapacityEnchantable {
	}

	public CapacityEnchantment() {
		super(item -> item instanceof ICapacityEnchantable);
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack) {
		return stack.m_41720_() instanceof ICapacityEnchantable;
	}
}
