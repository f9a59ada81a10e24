package com.evdera.mixin;

import com.evdera.config.FillingAgentConfig;
import com.evdera.util.FlaskUpgrades;

import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wayoftime.bloodmagic.common.item.potion.ItemAlchemyFlask;
import wayoftime.bloodmagic.recipe.EffectHolder;
import wayoftime.bloodmagic.recipe.flask.RecipePotionIncreaseLength;

/**
 * Lets the lengthening catalyst be applied more than once per effect, up to the configured
 * cap shared with the potency axis.
 */
@Mixin(RecipePotionIncreaseLength.class)
public abstract class RecipePotionIncreaseLengthMixin
{
    /**
     * Counts the length and potency upgrades already on the target effect and allows another
     * lengthening catalyst only while both stay under the cap.
     */
    @Inject(method = "canModifyFlask", at = @At("HEAD"), cancellable = true, remap = false)
    private void bmfr$canStackTwice(ItemStack flaskStack, List<EffectHolder> flaskEffectList, CallbackInfoReturnable<Boolean> cir)
    {
        // With stacking off, the stock canModifyFlask decides.
        if (!FillingAgentConfig.ENABLED.get() || !FillingAgentConfig.ALLOW_CATALYST_STACKING.get())
        {
            return;
        }

        RecipePotionIncreaseLength self = (RecipePotionIncreaseLength) (Object) this;

        EffectHolder target = bmfr$find(flaskEffectList, self);
        if (target == null)
        {
            // The effect is not on the flask, so there is nothing to lengthen.
            cir.setReturnValue(false);
            return;
        }

        int max = FillingAgentConfig.MAX_CATALYSTS_PER_EFFECT.get();
        // A length modifier other than 1 counts as one upgrade even when FlaskUpgrades reports 0.
        // The larger of the two is used, so the two sources are never added.
        int length = Math.max(FlaskUpgrades.length(flaskStack, self.outputEffect),
                target.getLengthDurationMod() == 1D ? 0 : 1);
        int potency = Math.max(FlaskUpgrades.potency(flaskStack, self.outputEffect),
                bmfr$potencyTouched(target) ? 1 : 0);

        // Room is left only while this axis alone and both axes together are under the cap.
        cir.setReturnValue(length < max && (length + potency) < max);
    }

    /**
     * Compounds the length modifier of the matching effect and records the upgrade on the
     * output flask.
     */
    @Inject(method = "getOutput", at = @At("HEAD"), cancellable = true, remap = false)
    private void bmfr$stackTwice(ItemStack flaskStack, List<EffectHolder> flaskEffectList, CallbackInfoReturnable<ItemStack> cir)
    {
        if (!FillingAgentConfig.ENABLED.get() || !FillingAgentConfig.ALLOW_CATALYST_STACKING.get())
        {
            return;
        }

        RecipePotionIncreaseLength self = (RecipePotionIncreaseLength) (Object) this;

        if (!(flaskStack.m_41720_() instanceof ItemAlchemyFlask))
        {
            return;
        }

        // There is no break, so every holder matching outputEffect is compounded, unlike
        // bmfr$find, which stops at the first.
        for (EffectHolder holder : flaskEffectList)
        {
            if (holder.getPotion().equals(self.outputEffect))
            {
                // Compounding rather than stock's straight assignment. With one catalyst this is
                // the same value; with two of the same it is the square.
                holder.setLengthDurationMod(holder.getLengthDurationMod() * self.lengthDurationMod);
            }
        }

        ItemStack output = flaskStack.m_41777_();
        ((ItemAlchemyFlask) output.m_41720_()).setEffectHoldersOfFlask(output, flaskEffectList);
        // This is the count canModifyFlask reads back through FlaskUpgrades.length on the next
        // attempt.
        FlaskUpgrades.addLength(output, self.outputEffect);
        cir.setReturnValue(output);
    }

    @Unique
    private static EffectHolder bmfr$find(List<EffectHolder> flaskEffectList, RecipePotionIncreaseLength self)
    {
        for (EffectHolder holder : flaskEffectList)
        {
            if (holder.getPotion().equals(self.outputEffect))
            {
                return holder;
            }
        }

        return null;
    }

    /**
     * Whether a potency catalyst has touched this effect.
     */
    @Unique
    private static boolean bmfr$potencyTouched(EffectHolder holder)
    {
        // An amplifier of 0 with an amp duration modifier of exactly 1 counts as untouched;
        // anything else counts as one potency upgrade.
        return holder.getAmplifier() != 0 || holder.getAmpDurationMod() != 1D;
    }
}
