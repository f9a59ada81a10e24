package com.evdera.mixin;

import com.evdera.config.FillingAgentConfig;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wayoftime.bloodmagic.common.item.potion.ItemAlchemyFlask;

/**
 * Lets Create's Capacity enchantment go on the Alchemy Flask at the enchanting table.
 *
 * The target is named by string and marked pseudo, with {@code require = 0}, so nothing
 * fails when Create is not installed.
 */
@Pseudo
@Mixin(targets = "com.simibubi.create.content.equipment.armor.CapacityEnchantment")
public abstract class CapacityEnchantmentMixin
{
    /**
     * Runs at HEAD, so a true return skips Create's own item check entirely. remap is false
     * because the method name belongs to Create, not the game, and require = 0 lets loading
     * continue if the method is absent.
     */
    @Inject(method = "canApplyAtEnchantingTable", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void bmfr$flaskTakesCapacity(ItemStack stack, CallbackInfoReturnable<Boolean> cir)
    {
        // When either switch is off, Create's own answer stands.
        if (!FillingAgentConfig.ENABLED.get() || !FillingAgentConfig.ALLOW_CAPACITY_ENCHANTMENT.get())
        {
            return;
        }

        // Only the flask is forced to true; every other item keeps Create's result.
        if (stack != null && stack.m_41720_() instanceof ItemAlchemyFlask)
        {
            cir.setReturnValue(true);
        }
    }
}
