package com.evdera.mixin;

import com.evdera.config.FillingAgentConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wayoftime.bloodmagic.common.item.potion.ItemAlchemyFlask;
import wayoftime.bloodmagic.recipe.EffectHolder;
import wayoftime.bloodmagic.recipe.flask.RecipePotionFill;

/**
 * Reworks what the flask-fill recipe produces.
 */
@Mixin(RecipePotionFill.class)
public abstract class RecipePotionFillMixin
{
    @Unique
    private static final ResourceLocation BMFA_WEAK_AGENT = new ResourceLocation("bloodmagic", "weakfillingagent");

    /**
     * Recharges the flask, optionally keeping its full effect list.
     *
     * The weak agent restores a configured number of uses; any other agent recharges the
     * flask to full.
     */
    @Inject(method = "getOutput", at = @At("HEAD"), cancellable = true, remap = false)
    private void bmfa$reworkOutput(ItemStack flaskStack, List<EffectHolder> flaskEffectList,
            CallbackInfoReturnable<ItemStack> cir)
    {
        if (!FillingAgentConfig.ENABLED.get())
        {
            return;
        }

        // A null list or a non-flask stack falls through to the stock output.
        if (flaskEffectList == null || !(flaskStack.m_41720_() instanceof ItemAlchemyFlask))
        {
            return;
        }

        RecipePotionFill self = (RecipePotionFill) (Object) this;

        // Keep every effect, or only the first maxEffects when the stock limit is kept.
        List<EffectHolder> kept = flaskEffectList;

        // Keeps the first maxEffects entries in list order. Example: 5 effects with max 3 keeps
        // the first 3; 2 effects with max 3 keeps both.
        if (!FillingAgentConfig.REMOVE_EFFECT_LIMIT.get())
        {
            int cap = Math.min(flaskEffectList.size(), self.maxEffects);
            kept = new ArrayList<>(cap);
            for (int i = 0; i < cap; i++)
            {
                kept.add(flaskEffectList.get(i));
            }
        }

        ItemStack output = flaskStack.m_41777_();

        // An empty list is not written, so the flask's effects are not set to an empty list.
        if (!kept.isEmpty())
        {
            ((ItemAlchemyFlask) output.m_41720_()).setEffectHoldersOfFlask(output, new ArrayList<>(kept));
        }

        // Runs on the output copy after the effects are written. 0 means full, so any agent but
        // the weak one refills completely.
        output.m_41721_(bmfa$restoredDamage(output, self));

        cir.setReturnValue(output);
    }

    /** Damage left after filling: the weak agent restores a few uses, any other agent refills fully. */
    @Unique
    private int bmfa$restoredDamage(ItemStack output, RecipePotionFill self)
    {
        if (!bmfa$isWeakAgent(self))
        {
            return 0;
        }

        // Floored at 0. Example: damage 6 with weakAgentUses 1 gives 5; with 0 the damage stays 6.
        return Math.max(0, output.m_41773_() - FillingAgentConfig.WEAK_AGENT_USES.get());
    }

    @Unique
    private boolean bmfa$isWeakAgent(RecipePotionFill self)
    {
        // If the weak agent is not registered, every recipe is treated as a full refill.
        Item weakAgent = ForgeRegistries.ITEMS.getValue(BMFA_WEAK_AGENT);
        if (weakAgent == null)
        {
            return false;
        }

        // The recipe counts as the weak-agent recipe if any of its inputs accepts the weak agent
        // item.
        ItemStack probe = new ItemStack(weakAgent);
        for (Ingredient ingredient : self.getInput())
        {
            if (ingredient.test(probe))
            {
                return true;
            }
        }

        return false;
    }

}
