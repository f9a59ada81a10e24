package wayoftime.bloodmagic.recipe.flask;

import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;

import wayoftime.bloodmagic.common.item.potion.ItemAlchemyFlask;
import wayoftime.bloodmagic.recipe.EffectHolder;

/**
 * Stand-in for Blood Magic's potency catalyst recipe: sets the effect's amplifier and amplifier
 * duration modifier to the catalyst's, while its amplifier is below the catalyst's.
 */
public class RecipePotionIncreasePotency {
	public final MobEffect outputEffect;
	public final int amplifier;
	public final double ampDurationMod;

	public RecipePotionIncreasePotency(MobEffect outputEffect, int amplifier, double ampDurationMod) {
		this.outputEffect = outputEffect;
		this.amplifier = amplifier;
		this.ampDurationMod = ampDurationMod;
	}

	public boolean canModifyFlask(ItemStack flaskStack, List<EffectHolder> flaskEffectList) {
		return flaskEffectList.stream().anyMatch(holder -> holder.getPotion().equals(outputEffect)
				&& holder.getAmplifier() < amplifier);
	}

	public ItemStack getOutput(ItemStack flaskStack, List<EffectHolder> flaskEffectList) {
		flaskEffectList.stream().filter(holder -> holder.getPotion().equals(outputEffect)).forEach(holder -> {
			holder.setAmplifier(amplifier);
			holder.setAmpDurationMod(ampDurationMod);
		});
		ItemStack output = flaskStack.m_41777_();
		((ItemAlchemyFlask) output.m_41720_()).setEffectHoldersOfFlask(output, flaskEffectList);
		return output;
	}
}
