/*
 * Checks the mod's flask changes using the Example items: filling agents, and maximum uses raised
 * by Unbreaking and Capacity. It also covers enchantability, which items Capacity may enchant, the
 * durability bar, and a master switch that restores Blood Magic's stock results. Each test edits
 * the config through set and then reads values from the stack. flask(n) gives a flask with four
 * effects and n uses spent, whose own maximum the tests take as 8.
 */
package com.evdera;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import wayoftime.bloodmagic.recipe.flask.RecipePotionFill;

import static example.Example.*;
import static org.junit.jupiter.api.Assertions.*;

class FlaskTest extends GameTest {
	static ItemStack fill(RecipePotionFill recipe, ItemStack flask) {
		return recipe.getOutput(flask, effects(flask));
	}

	static List<String> effectIds(ItemStack flask) {
		return effects(flask).stream().map(holder -> ForgeRegistries.MOB_EFFECTS.getKey(holder.getPotion()).toString()).toList();
	}

	@Test
	void masterSwitchOffLeavesEveryStockResult() throws Exception {
		set("enabled", false);
		ItemStack flask = flask(6);
		flask.enchant(Enchantments.f_44986_, 3);
		ItemStack filled = fill(WEAK_FILL, flask);
		// With the switch off, the weak fill recipe's limit of one effect applies again, so only
		// the first, speed, survives.
		assertEquals(List.of("minecraft:speed"), effectIds(filled));
		assertEquals(0, filled.m_41773_());
		assertEquals(0, FLASK.m_6473_());
		// Unbreaking III adds nothing: the maximum stays 8, enchantability is 0 and Capacity fits
		// neither at the table nor by book.
		assertEquals(8, flask.m_41776_());
		assertFalse(CAPACITY.canApplyAtEnchantingTable(flask));
		assertFalse(CAPACITY.m_6081_(flask));
		ItemStack lengthened = WEAK_LENGTH.getOutput(flask, effects(flask));
		// Under stock rules, one lengthening on speed already blocks a second, and one potency
		// step blocks another.
		assertFalse(WEAK_LENGTH.canModifyFlask(lengthened, effects(lengthened)));
		ItemStack stronger = WEAK_POTENCY.getOutput(lengthened, effects(lengthened));
		assertFalse(WEAK_POTENCY.canModifyFlask(stronger, effects(stronger)));
	}

	@Test
	void fillingKeepsEveryEffectOrTheFirstMaxEffects() throws Exception {
		List<String> all = List.of("minecraft:speed", "minecraft:strength", "minecraft:regeneration", "minecraft:night_vision");
		// By default the effect limit is removed, so all four effects survive either agent; with
		// the limit back, STANDARD_FILL keeps only its first three.
		assertEquals(all, effectIds(fill(WEAK_FILL, flask(6))));
		// An empty effect list still yields all four, so the output takes its effects from the
		// stack, not from this argument.
		assertEquals(all, effectIds(STANDARD_FILL.getOutput(flask(6), List.of())));
		set("removeEffectLimit", false);
		assertEquals(all.subList(0, 3), effectIds(fill(STANDARD_FILL, flask(6))));
	}

	@Test
	void weakAgentRestoresItsUsesAndOtherAgentsRefill() throws Exception {
		// From 6 spent, the weak agent restores weakAgentUses (default 1), giving 5. At 8 the
		// result clamps to 0 rather than -2, and at 0 it restores none.
		assertEquals(5, fill(WEAK_FILL, flask(6)).m_41773_());
		assertEquals(0, fill(STANDARD_FILL, flask(6)).m_41773_());
		set("weakAgentUses", 8);
		assertEquals(0, fill(WEAK_FILL, flask(6)).m_41773_());
		set("weakAgentUses", 0);
		assertEquals(6, fill(WEAK_FILL, flask(6)).m_41773_());
		// Once the weak agent's id is unregistered, its recipe counts as any other agent and
		// refills fully.
		ForgeRegistries.ITEMS.unregister(new ResourceLocation("bloodmagic", "weakfillingagent"));
		assertEquals(0, fill(WEAK_FILL, flask(6)).m_41773_());
	}

	@Test
	void flaskReportsTheConfiguredEnchantability() throws Exception {
		set("enchantability", 22);
		assertEquals(22, FLASK.m_6473_());
		// Only the flask reports the setting; the agent keeps Item's 0.
		assertEquals(0, WEAK_AGENT.m_6473_());
	}

	@Test
	void capacityFitsTheFlaskAndNothingElse() throws Exception {
		ItemStack flask = flask(0);
		ItemStack agent = new ItemStack(WEAK_AGENT);
		assertTrue(CAPACITY.canApplyAtEnchantingTable(flask));
		assertTrue(CAPACITY.m_6081_(flask));
		assertFalse(CAPACITY.canApplyAtEnchantingTable(agent));
		assertFalse(CAPACITY.m_6081_(agent));
		// An enchantment that rejects every item still rejects the flask, so the change applies to
		// Capacity alone.
		assertFalse(new Enchantment(item -> false).m_6081_(flask));
		set("allowCapacityEnchantment", false);
		assertFalse(CAPACITY.canApplyAtEnchantingTable(flask));
		assertFalse(CAPACITY.m_6081_(flask));
	}

	@Test
	void withoutCreateCapacityChangesNothing() {
		ItemStack flask = flask(0);
		flask.enchant(CAPACITY, 2);
		// With create:capacity gone from the registry, the flask no longer fits it and its level
		// adds no uses.
		ForgeRegistries.ENCHANTMENTS.unregister(new ResourceLocation("create", "capacity"));
		assertFalse(CAPACITY.m_6081_(flask));
		assertEquals(8, flask.m_41776_());
	}

	@Test
	void enchantmentsRaiseTheMaximumUses() throws Exception {
		ItemStack flask = flask(0);
		assertEquals(8, flask.m_41776_());
		flask.enchant(Enchantments.f_44986_, 3);
		flask.enchant(CAPACITY, 2);
		// 8 + 3 Unbreaking levels x 1 + 2 Capacity levels x 1 = 13; at 2 and 3 uses per level, 8 +
		// 6 + 6 = 20.
		assertEquals(13, flask.m_41776_());
		set("unbreakingUsesPerLevel", 2);
		set("capacityUsesPerLevel", 3);
		assertEquals(20, flask.m_41776_());
	}

	@Test
	void barIsDrawnFromTheRaisedMaximum() {
		ItemStack flask = flask(4);
		flask.enchant(CAPACITY, 8);
		// Capacity VIII raises the maximum to 16, with 4 spent leaving 12. Width is round(13 - 4 x
		// 13 / 16) = round(9.75) = 10, and the hue comes from 12/16, not from the item's own 8.
		assertEquals(10, FLASK.m_142158_(flask));
		assertEquals(Mth.m_14169_(12F / 16F / 3F, 1F, 1F), FLASK.m_142159_(flask));
	}
}
