package net.minecraft.world.item;

import net.minecraft.util.Mth;

/** Stand-in for Minecraft's Item: its maximum uses, enchantability and the stock durability bar. */
public class Item {
	private final int maxDamage;

	public Item(int maxDamage) {
		this.maxDamage = maxDamage;
	}

	public int m_41462_() {
		return maxDamage;
	}

	// getEnchantmentValue
	public int m_6473_() {
		return 0;
	}

	// getBarWidth, from the item's own maximum
	public int m_142158_(ItemStack stack) {
		return Math.round(13.0F - (float) stack.m_41773_() * 13.0F / (float) maxDamage);
	}

	// getBarColor, from the item's own maximum
	public int m_142159_(ItemStack stack) {
		float remaining = Math.max(0.0F, ((float) maxDamage - (float) stack.m_41773_()) / (float) maxDamage);
		return Mth.m_14169_(remaining / 3.0F, 1.0F, 1.0F);
	}
}
