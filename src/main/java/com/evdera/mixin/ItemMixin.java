/*
 * Hooks three methods of the base Item class and acts only when the item or stack is an Alchemy
 * Flask and the mod is enabled. Enchantability is replaced after the original value is computed.
 * Bar width and colour are computed from the stack-level maximum and damage.
 */
package com.evdera.mixin;

import com.evdera.config.FillingAgentConfig;

import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wayoftime.bloodmagic.common.item.potion.ItemAlchemyFlask;

/**
 * Gives the Alchemy Flask a configurable enchantability, and draws its durability bar
 * from the stack's maximum uses so that extra uses from enchantments show up.
 */
@Mixin(Item.class)
public abstract class ItemMixin
{
    /**
     * Injected at RETURN, so the configured value replaces whatever the item computed, including
     * 0.
     */
    @Inject(method = "getEnchantmentValue", at = @At("RETURN"), cancellable = true)
    private void bmfr$flaskEnchantability(CallbackInfoReturnable<Integer> cir)
    {
        if (!FillingAgentConfig.ENABLED.get())
        {
            return;
        }

        if ((Object) this instanceof ItemAlchemyFlask)
        {
            cir.setReturnValue(FillingAgentConfig.ENCHANTABILITY.get());
        }
    }

    @Inject(method = "getBarWidth", at = @At("HEAD"), cancellable = true)
    private void bmfr$flaskBarWidth(ItemStack stack, CallbackInfoReturnable<Integer> cir)
    {
        if (!FillingAgentConfig.ENABLED.get() || !(stack.m_41720_() instanceof ItemAlchemyFlask))
        {
            return;
        }

        int maxDamage = stack.m_41776_();
        // A maximum of 0 would divide by zero, so that case falls through to the original method.
        if (maxDamage > 0)
        {
            // Example: maximum 11, damage 3. 13 - 3 * 13 / 11 = 13 - 3.545 = 9.45, which rounds to
            // 9 of 13 pixels.
            cir.setReturnValue(Math.round(13.0F - stack.m_41773_() * 13.0F / maxDamage));
        }
    }

    @Inject(method = "getBarColor", at = @At("HEAD"), cancellable = true)
    private void bmfr$flaskBarColor(ItemStack stack, CallbackInfoReturnable<Integer> cir)
    {
        if (!FillingAgentConfig.ENABLED.get() || !(stack.m_41720_() instanceof ItemAlchemyFlask))
        {
            return;
        }

        int maxDamage = stack.m_41776_();
        if (maxDamage > 0)
        {
            // Clamped at 0 so damage above the maximum cannot give a negative fraction. Dividing
            // by 3 maps full to one third and empty to 0.
            float remaining = Math.max(0.0F, (maxDamage - (float) stack.m_41773_()) / maxDamage);
            cir.setReturnValue(Mth.m_14169_(remaining / 3.0F, 1.0F, 1.0F));
        }
    }
}
