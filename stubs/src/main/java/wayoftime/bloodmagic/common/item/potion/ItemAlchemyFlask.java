package wayoftime.bloodmagic.common.item.potion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import wayoftime.bloodmagic.recipe.EffectHolder;

/**
 * Stand-in for Blood Magic's Alchemy Flask: an item of 8 uses whose effects are kept on the stack's
 * tag as copies, so a copied stack carries them and changing one stack leaves the other as it was.
 */
public class ItemAlchemyFlask extends Item {
	private static final String EFFECTS = "effects";

	public ItemAlchemyFlask() {
		super(8);
	}

	public void setEffectHoldersOfFlask(ItemStack stack, List<EffectHolder> holders) {
		stack.m_41784_().m_128365_(EFFECTS, copies(holders));
	}

	@SuppressWarnings("unchecked")
	public List<EffectHolder> getEffectHoldersOfFlask(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		return tag == null || tag.get(EFFECTS) == null ? new ArrayList<>() : copies((List<EffectHolder>) tag.get(EFFECTS));
	}

	private static List<EffectHolder> copies(List<EffectHolder> holders) {
		List<EffectHolder> copies = new ArrayList<>();
		holders.forEach(holder -> copies.add(holder.copy()));
		return copies;
	}
}
