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
import wayoftime.bloodmagic.recipe.flask.RecipePotionIncreasePotency;

/**
 * Lets potency catalysts stack more than once on the same effect of a flask,
 * up to a configurable per-effect budget.
 */
@Mixin(RecipePotionIncreasePotency.class)
public abstract class RecipePotionIncreasePotencyMixin {

	/**
	 * Permits another catalyst application targeting the same effect, as long
	 * as the per-effect catalyst budget hasn't been exhausted
	 * (see {@link FillingAgentConfig#MAX_CATALYSTS_PER_EFFECT}). Potency and
	 * length upgrades both count against the same budget.
	 */
	@Inject(method = "canModifyFlask", at = @At("HEAD"), cancellable = true, remap = false)
	private void bmfr$canStackTwice(ItemStack flaskStack, List<EffectHolder> flaskEffectList, CallbackInfoReturnable<Boolean> cir) {
		// Returning without setting a value lets the original check run unchanged.
		if (!FillingAgentConfig.ENABLED.get() || !FillingAgentConfig.ALLOW_CATALYST_STACKING.get()) {
			return; // vanilla behaviour
		}

		RecipePotionIncreasePotency self = (RecipePotionIncreasePotency) (Object) this;
		EffectHolder found = bmfr$find(flaskEffectList, self);
		// A catalyst whose effect is not on the flask can never be applied.
		if (found == null) {
			cir.setReturnValue(false);
			return;
		}

		int cap = FillingAgentConfig.MAX_CATALYSTS_PER_EFFECT.get();
		// A baked-in amplifier/duration modifier on the effect itself (not from
		// an application) makes the charge below count as already used up.
		int potencyApplied = Math.max(FlaskUpgrades.potency(flaskStack, self.outputEffect),
				bmfr$potencyTouched(found) ? 1 : 0);
		// Length follows the same recorded-or-baked-in rule, so a changed length modifier already
		// spends one charge.
		int lengthApplied = Math.max(FlaskUpgrades.length(flaskStack, self.outputEffect),
				found.getLengthDurationMod() == 1.0D ? 0 : 1);
		// Potency and length share one budget: with cap 3, potency 1 and length 1 allow one more,
		// but potency 1 and length 2 do not.
		cir.setReturnValue(potencyApplied < cap && (potencyApplied + lengthApplied) < cap);
	}

	/**
	 * Applies the catalyst's amplifier and duration scaling to the matching
	 * effect, saves the effects onto a copy of the flask and records one more
	 * potency upgrade for that effect.
	 */
	@Inject(method = "getOutput", at = @At("HEAD"), cancellable = true, remap = false)
	private void bmfr$stackTwice(ItemStack flaskStack, List<EffectHolder> flaskEffectList, CallbackInfoReturnable<ItemStack> cir) {
		if (!FillingAgentConfig.ENABLED.get() || !FillingAgentConfig.ALLOW_CATALYST_STACKING.get()) {
			return; // vanilla behaviour
		}

		RecipePotionIncreasePotency self = (RecipePotionIncreasePotency) (Object) this;
		// Stacks that aren't alchemy flasks fall through to the original output logic.
		if (!(flaskStack.m_41720_() instanceof ItemAlchemyFlask)) {
			return;
		}

		// This changes the holders in the caller's list, and it raises every holder for this
		// effect, not only the first one.
		for (EffectHolder holder : flaskEffectList) {
			if (holder.getPotion().equals(self.outputEffect)) {
				holder.setAmplifier(holder.getAmplifier() + self.amplifier);
				holder.setAmpDurationMod(holder.getAmpDurationMod() * self.ampDurationMod);
			}
		}

		// The effects and the counter are written onto the copy, so the input stack's tag is not
		// changed.
		ItemStack result = flaskStack.m_41777_();
		((ItemAlchemyFlask) result.m_41720_()).setEffectHoldersOfFlask(result, flaskEffectList);
		// canModifyFlask reads this count to limit the next application.
		FlaskUpgrades.addPotency(result, self.outputEffect);
		cir.setReturnValue(result);
	}

	@Unique
	private static EffectHolder bmfr$find(List<EffectHolder> flaskEffectList, RecipePotionIncreasePotency self) {
		for (EffectHolder holder : flaskEffectList) {
			if (holder.getPotion().equals(self.outputEffect)) {
				return holder;
			}
		}
		return null;
	}

	/** True if the effect's amplifier or amplifier duration modifier has been changed already. */
	@Unique
	private static boolean bmfr$potencyTouched(EffectHolder holder) {
		return holder.getAmplifier() != 0 || holder.getAmpDurationMod() != 1.0D;
	}
}
