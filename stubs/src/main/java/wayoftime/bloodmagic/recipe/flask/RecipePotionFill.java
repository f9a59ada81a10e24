package wayoftime.bloodmagic.recipe.flask;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

import wayoftime.bloodmagic.common.item.potion.ItemAlchemyFlask;
import wayoftime.bloodmagic.recipe.EffectHolder;

/**
 * Stand-in for Blood Magic's flask fill recipe: refills every use and cuts the effects to the
 * first maxEffects.
 */
public class RecipePotionFill {
	public final int maxEffects;
	private final List<Ingredient> input;

	public RecipePotionFill(List<Ingredient> input, int maxEffects) {
		this.input = input;
		this.maxEffects = maxEffects;
	}

	public List<Ingredient> getInput() {
		return input;
	}

	public ItemStack getOutput(ItemStack flaskStack, List<EffectHolder> flaskEffectList) {
		ItemStack output = flaskStack.m_41777_();
		((ItemAlchemyFlask) output.m_41720_()).setEffectHoldersOfFlask(output,
				flaskEffectList.subList(0, Math.min(flaskEffectList.size(), maxEffects)));
		output.m_41721_(0);
		return output;
	}
}
