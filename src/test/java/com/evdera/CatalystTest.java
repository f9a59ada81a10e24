/*
 * Checks catalyst stacking on Blood Magic flasks using the Example recipes, whose catalysts target
 * speed; each test starts from the default config that GameTest restores. Each case builds a flask
 * by nesting apply calls. It then reads the first effect holder, which is speed because
 * Example.flask lists it first. Finally it compares that holder's amplifier and duration modifiers
 * with the per-effect upgrade counts that FlaskUpgrades reports.
 */
package com.evdera;

import com.evdera.util.FlaskUpgrades;

import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import wayoftime.bloodmagic.recipe.EffectHolder;
import wayoftime.bloodmagic.recipe.flask.RecipePotionIncreaseLength;
import wayoftime.bloodmagic.recipe.flask.RecipePotionIncreasePotency;

import static example.Example.*;
import static org.junit.jupiter.api.Assertions.*;

class CatalystTest extends GameTest {
	/**
	 * Asserting acceptance first makes a refused step fail at that step, not later in a value
	 * check.
	 */
	static ItemStack apply(RecipePotionIncreaseLength catalyst, ItemStack flask) {
		assertTrue(catalyst.canModifyFlask(flask, effects(flask)));
		return catalyst.getOutput(flask, effects(flask));
	}

	static ItemStack apply(RecipePotionIncreasePotency catalyst, ItemStack flask) {
		assertTrue(catalyst.canModifyFlask(flask, effects(flask)));
		return catalyst.getOutput(flask, effects(flask));
	}

	/**
	 * Probes with both weak catalysts, so true means speed takes no further length or potency
	 * upgrade under the current cap.
	 */
	static boolean closed(ItemStack flask) {
		return !WEAK_LENGTH.canModifyFlask(flask, effects(flask)) && !WEAK_POTENCY.canModifyFlask(flask, effects(flask));
	}

	static EffectHolder speed(ItemStack flask) {
		return effects(flask).get(0);
	}

	@Test
	void lengtheningStacksAndCompounds() {
		ItemStack flask = flask(0);
		ItemStack once = apply(WEAK_LENGTH, flask);
		ItemStack twice = apply(WEAK_LENGTH, once);
		// Lengthening multiplies, 1.5 x 1.5 = 2.25, and the speed count rises by one per catalyst.
		assertEquals(2.25D, speed(twice).getLengthDurationMod());
		assertEquals(2, FlaskUpgrades.length(twice, SPEED));
		assertEquals(1, FlaskUpgrades.length(once, SPEED));
		assertEquals(1.5D, speed(once).getLengthDurationMod());
		assertEquals(0, FlaskUpgrades.length(flask, SPEED));
		// The default cap of two catalysts per effect is reached here.
		assertTrue(closed(twice));
	}

	@Test
	void potencyStacksAndAmplifiersAdd() {
		ItemStack twice = apply(WEAK_POTENCY, apply(WEAK_POTENCY, flask(0)));
		// Amplifiers add, 1 + 1 = 2, while the potency duration modifiers multiply, 0.5 x 0.5 =
		// 0.25.
		assertEquals(2, speed(twice).getAmplifier());
		assertEquals(0.25D, speed(twice).getAmpDurationMod());
		assertEquals(2, FlaskUpgrades.potency(twice, SPEED));
		assertTrue(closed(twice));
	}

	@Test
	void bothAxesShareTheCap() throws Exception {
		// One length plus one potency upgrade already fills the default cap of two; at three, a
		// third upgrade of either kind is needed to close.
		assertTrue(closed(apply(WEAK_POTENCY, apply(WEAK_LENGTH, flask(0)))));
		set("maxCatalystsPerEffect", 3);
		assertTrue(closed(apply(WEAK_LENGTH, apply(WEAK_POTENCY, apply(WEAK_LENGTH, flask(0))))));
		assertTrue(closed(apply(WEAK_LENGTH, apply(WEAK_POTENCY, apply(WEAK_POTENCY, flask(0))))));
	}

	@Test
	void upgradesAreCountedPerEffect() {
		ItemStack flask = apply(WEAK_LENGTH, apply(WEAK_LENGTH, flask(0)));
		// Two speed upgrades leave strength at zero, so catalysts for strength are still accepted
		// on the same flask.
		assertEquals(0, FlaskUpgrades.length(flask, STRENGTH));
		assertTrue(new RecipePotionIncreaseLength(STRENGTH, 1.5D).canModifyFlask(flask, effects(flask)));
		assertTrue(new RecipePotionIncreasePotency(STRENGTH, 1, 0.5D).canModifyFlask(flask, effects(flask)));
	}

	@Test
	void anEffectNotOnTheFlaskIsRefused() {
		ItemStack flask = new ItemStack(FLASK);
		FLASK.setEffectHoldersOfFlask(flask, List.of(new EffectHolder(STRENGTH)));
		// Only strength is on this flask, so both speed catalysts are refused.
		assertTrue(closed(flask));
	}

	@Test
	void stackingOffGivesTheStockCatalysts() throws Exception {
		set("allowCatalystStacking", false);
		// With stacking off, the result carries the standard potency catalyst's own amplifier 2
		// and modifier 0.25, no upgrade count is kept, and another weak length is refused.
		ItemStack flask = apply(STANDARD_POTENCY, apply(WEAK_POTENCY, apply(WEAK_LENGTH, flask(0))));
		assertEquals(2, speed(flask).getAmplifier());
		assertEquals(0.25D, speed(flask).getAmpDurationMod());
		assertEquals(0, FlaskUpgrades.length(flask, SPEED));
		assertFalse(WEAK_LENGTH.canModifyFlask(flask, effects(flask)));
	}
}
