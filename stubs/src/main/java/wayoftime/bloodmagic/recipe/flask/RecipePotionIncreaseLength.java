package wayoftime.bloodmagic.recipe.flask;

import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;

import wayoftime.bloodmagic.common.item.potion.ItemAlchemyFlask;
import wayoftime.bloodmagic.recipe.EffectHolder;

/**
 * Stand-in for Blood Magic's lengthening catalyst recipe: sets the effect's length modifier to
 * the catalyst's, while it is below it.
 */
public class RecipePotionIncreaseLength {
	public final MobEffect outputEffect;
	public final double lengthDurationMod;

	public RecipePotionIncreaseLength(MobEffect outputEffect, double lengthDurationMod) {
		this.outputEffect = outputEffect;
		this.lengthDurationMod = lengthDurationMod;
	}

	public boolean canModifyFlask(ItemStack flaskStack, List<EffectHolder> flaskEffectList) {
		return flaskEffectList.stream().anyMatch(holder -> holder.getPotion().equals(outputEffect)
				&& holder.getLengthDurationMod() < lengthDurationMod);
	}

	public ItemStack getOutput(ItemStack flaskStack, List<EffectHolder> flaskEffectList) {
		flaskEffectList.stream().filter(holder -> holder.getPotion().equals(outputEffect))
				.forEach(holder -> holder.setLengthDurationMod(lengthDurationMod));
		ItemStack output = flaskStack.m_41777_();
		((ItemAlchemyFlask) output.m_41720_()).setEffectHoldersOfFlask(output, flaskEffectList);
		return output;
	}
}
