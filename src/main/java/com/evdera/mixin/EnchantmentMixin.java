/*
 * Runs at the head of canEnchant for every enchantment. It returns true early only when the stack
 * is an Alchemy Flask and this enchantment's registry key is create:capacity; in all other cases
 * the original check runs. It works alongside CapacityEnchantmentMixin, which covers
 * canApplyAtEnchantingTable.
 */
package com.evdera.mixin;

import com.evdera.EvdeRa;
import com.evdera.config.FillingAgentConfig;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wayoftime.bloodmagic.common.item.potion.ItemAlchemyFlask;

/**
 * Accepts the Alchemy Flask in {@code canEnchant} when the enchantment is Create's Capacity.
 */
@Mixin(Enchantment.class)
public abstract class EnchantmentMixin
{
    @Inject(method = "canEnchant", at = @At("HEAD"), cancellable = true)
    private void bmfr$flaskTakesCapacity(ItemStack stack, CallbackInfoReturnable<Boolean> cir)
    {
        if (!FillingAgentConfig.ENABLED.get() || !FillingAgentConfig.ALLOW_CAPACITY_ENCHANTMENT.get())
        {
            return;
        }

        if (stack == null || !(stack.m_41720_() instanceof ItemAlchemyFlask))
        {
            return;
        }

        Enchantment self = (Enchantment) (Object) this;
        // Compares registry keys, so no Create class is referenced. An unregistered enchantment
        // gives no key, and the comparison fails.
        if (EvdeRa.CREATE_CAPACITY.equals(ForgeRegistries.ENCHANTMENTS.getKey(self)))
        {
            cir.setReturnValue(true);
        }
    }
}
