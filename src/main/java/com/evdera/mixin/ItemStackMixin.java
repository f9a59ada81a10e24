/*
 * Raises the maximum damage of an Alchemy Flask stack by the configured uses per level of
 * Unbreaking and, when registered, Create's Capacity. Both bonuses are added to the item's own
 * maximum. With no bonus, the original getMaxDamage result stands.
 */
package com.evdera.mixin;

import com.evdera.EvdeRa;
import com.evdera.config.FillingAgentConfig;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wayoftime.bloodmagic.common.item.potion.ItemAlchemyFlask;

/**
 * Lets Unbreaking and Create's Capacity raise the Alchemy Flask's maximum uses.
 *
 * Each level adds the configured number of uses on top of the item's own maximum.
 */
@Mixin(ItemStack.class)
public abstract class ItemStackMixin
{
    @Inject(method = "getMaxDamage", at = @At("HEAD"), cancellable = true)
    private void bmfr$enchantmentRaisesTheUseCap(CallbackInfoReturnable<Integer> cir)
    {
        if (!FillingAgentConfig.ENABLED.get())
        {
            return;
        }

        ItemStack self = (ItemStack) (Object) this;
        if (!(self.m_41720_() instanceof ItemAlchemyFlask))
        {
            return;
        }

        // The item's own maximum, before any enchantment bonus.
        int base = self.m_41720_().m_41462_();
        // A maximum of 0 or less leaves the stack to the original method, so no bonus is added.
        if (base <= 0)
        {
            return;
        }

        int extra = EnchantmentHelper.m_44843_(Enchantments.f_44986_, self)
                * FillingAgentConfig.UNBREAKING_USES_PER_LEVEL.get();

        // Gives null when Create is not installed; the Capacity bonus is then skipped.
        Enchantment capacity = ForgeRegistries.ENCHANTMENTS.getValue(EvdeRa.CREATE_CAPACITY);
        if (capacity != null)
        {
            extra += EnchantmentHelper.m_44843_(capacity, self)
                    * FillingAgentConfig.CAPACITY_USES_PER_LEVEL.get();
        }

        // If the bonus is 0, no value is set, so setting both per-level values to 0 leaves the
        // stock maximum.
        if (extra > 0)
        {
            cir.setReturnValue(base + extra);
        }
    }
}
