/*
 * Builds one ForgeConfigSpec in a static initializer, in three sections: filling_agent,
 * flask_enchantments and catalyst_stacking. Each value field is created between its section's push
 * and pop, and SPEC is built only after the last pop. EvdeRa registers SPEC as the COMMON config.
 * The mixins read the values through get(), and every mixin method checks ENABLED before any other
 * value.
 */
package com.evdera.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Common configuration for the Alchemy Flask changes: filling agents, flask enchantments
 * and catalyst stacking.
 */
public final class FillingAgentConfig
{
    /**
     * Assigned last in the static block, so it holds every value defined above it; a value defined
     * after build() would be missing from the file.
     */
    public static final ForgeConfigSpec SPEC;

    // ---- Filling ----
    public static final ForgeConfigSpec.BooleanValue ENABLED;
    /**
     * Read by the fill mixin. When false, the flask keeps only the first maxEffects entries of its
     * effect list, in list order; the list's later effects are dropped.
     */
    public static final ForgeConfigSpec.BooleanValue REMOVE_EFFECT_LIMIT;
    /**
     * Subtracted from the flask's damage, which is clamped at 0. Example: a full flask holds 8
     * uses; with 3 uses left its damage is 5, and one weak agent at 1 brings it to 4. At 0 the
     * weak agent restores nothing, though the fill still rewrites the effect list.
     */
    public static final ForgeConfigSpec.IntValue WEAK_AGENT_USES;

    // ---- The flask as a potion bottle ----
    public static final ForgeConfigSpec.BooleanValue ALLOW_CAPACITY_ENCHANTMENT;
    /**
     * Multiplied by the Unbreaking level and added to the item's own maximum. With the default 1,
     * Unbreaking III on a flask with 8 uses gives 11.
     */
    public static final ForgeConfigSpec.IntValue UNBREAKING_USES_PER_LEVEL;
    /**
     * Same arithmetic as Unbreaking, and the bonus is added on top of it. It is counted only when
     * create:capacity is found in the enchantment registry.
     */
    public static final ForgeConfigSpec.IntValue CAPACITY_USES_PER_LEVEL;
    /**
     * Replaces the value returned by getEnchantmentValue, for the Alchemy Flask only.
     */
    public static final ForgeConfigSpec.IntValue ENCHANTABILITY;
    /**
     * When false, the catalyst mixins return at once, so Blood Magic's own canModifyFlask and
     * getOutput run unchanged.
     */
    public static final ForgeConfigSpec.BooleanValue ALLOW_CATALYST_STACKING;
    /**
     * The lengthening check allows another catalyst only while length < max and length + potency <
     * max. At 2: with no upgrades, 0 < 2 and 0 < 2, so one is allowed; after two lengthening
     * catalysts, 2 < 2 fails; after one of each, 1 + 1 = 2 fails.
     */
    public static final ForgeConfigSpec.IntValue MAX_CATALYSTS_PER_EFFECT;

    /**
     * Every static final field must be assigned exactly once here, before SPEC is built; the push
     * and pop calls decide which table of the toml each value lands in.
     */
    static
    {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // The strings passed to comment() are written into the toml above the section; push opens
        // the section that the next three values belong to.
        builder.comment(
                "Controls how the Blood Magic Alchemy Flask behaves.",
                "Everything here is limited to the Alchemy Flask; nothing else in Blood Magic or",
                "Create is touched."
        ).push("filling_agent");

        ENABLED = builder
                .comment(
                        "Master switch for the whole mod.",
                        "true  = the settings below apply.",
                        "false = stock behaviour, exactly as if this mod were not installed."
                )
                .define("enabled", true);

        REMOVE_EFFECT_LIMIT = builder
                .comment(
                        "Stock behaviour: each fill recipe declares a 'max' in its json (weak = 1,",
                        "standard = 3) and the recipe TRUNCATES the flask down to that many potion",
                        "effects. Recharging a flask that carries more effects than that silently",
                        "destroys the extras.",
                        "true  = keep every effect the flask already has.",
                        "false = keep the truncation."
                )
                .define("removeEffectLimit", true);

        WEAK_AGENT_USES = builder
                .comment(
                        "How many uses the WEAK filling agent (bloodmagic:weakfillingagent) restores.",
                        "Stock behaviour recharges the flask to full no matter which agent is used.",
                        "1 = one sip per agent, which is what makes the weak agent the cheap option.",
                        "The standard agent always recharges the flask to full.",
                        "The Alchemy Flask holds 8 uses in total."
                )
                .defineInRange("weakAgentUses", 1, 0, 8);

        // Closes filling_agent. Without it, the next push would nest flask_enchantments inside it
        // and move those keys in the file.
        builder.pop();

        builder.comment(
                "The Alchemy Flask can be enchanted. Neither enchantment does anything on the flask in",
                "stock Blood Magic, so both are repurposed into extra uses.",
                "The flask holds 8 uses; these settings raise that ceiling on the individual flask,",
                "so two flasks with different enchantments can hold different amounts."
        ).push("flask_enchantments");

        ALLOW_CAPACITY_ENCHANTMENT = builder
                .comment(
                        "Create's Capacity enchantment (create:capacity) only fits items that implement",
                        "Create's ICapacityEnchantable marker, which the Alchemy Flask does not.",
                        "true  = let the flask take Capacity, from the enchanting table or a book.",
                        "false = stock behaviour; Capacity stays off the flask.",
                        "Has no effect if Create is not installed."
                )
                .define("allowCapacityEnchantment", true);

        UNBREAKING_USES_PER_LEVEL = builder
                .comment(
                        "Extra uses per level of vanilla Unbreaking on the flask.",
                        "0 disables it, leaving Unbreaking with no effect on the flask at all",
                        "(the flask spends uses directly, so stock Unbreaking already does nothing)."
                )
                .defineInRange("unbreakingUsesPerLevel", 1, 0, 8);

        CAPACITY_USES_PER_LEVEL = builder
                .comment(
                        "Extra uses per level of Create's Capacity on the flask.",
                        "Capacity's normal air-capacity effect does not apply outside Create's backtank,",
                        "so this is the only thing it does on the flask."
                )
                .defineInRange("capacityUsesPerLevel", 1, 0, 8);

        ENCHANTABILITY = builder
                .comment(
                        "The flask's enchantability -- whether the enchanting table will offer it",
                        "anything at all.",
                        "Stock Blood Magic never sets one, so it is 0. Vanilla's enchanting table",
                        "checks this in two places and bails out when it is <= 0:",
                        "  EnchantmentHelper.getEnchantmentCost           -> all three costs become 0",
                        "  EnchantmentHelper.getAvailableEnchantmentResults -> returns an empty list",
                        "So with 0 the table shows no options whatsoever for the flask, no matter how",
                        "many bookshelves are around it. Any positive value fixes that.",
                        "Roughly: 1 = as bad as a book, 10 = diamond gear, 15 = netherite,",
                        "22 = gold. Higher also raises the levels offered."
                )
                .defineInRange("enchantability", 15, 0, 30);

        // Closes flask_enchantments, so catalyst_stacking opens at the top level.
        builder.pop();

        builder.comment(
                "The lengthening and potency catalysts each upgrade one effect already on the flask.",
                "Stock behaviour applies each of the two at most once, and sets their value rather",
                "than compounding it, so a second catalyst of the same kind does nothing.",
                "With stacking on, the SAME catalyst can be applied twice. Which one it is does not",
                "matter: two of the weak catalyst and two of the standard one both count as two,",
                "and mixing the two on one axis counts as two as well. The second application",
                "COMPOUNDS, so two weak catalysts come out exactly equal to one standard catalyst.",
                "Reaching the cap on one axis locks the other axis out of that effect entirely, and",
                "spending one on each axis also closes the effect for good."
        ).push("catalyst_stacking");

        ALLOW_CATALYST_STACKING = builder
                .comment(
                        "true  = a catalyst may be applied twice, with the exclusivity rule above.",
                        "false = stock behaviour: one lengthening and one potency per effect, no more."
                )
                .define("allowCatalystStacking", true);

        MAX_CATALYSTS_PER_EFFECT = builder
                .comment(
                        "How many catalysts one effect may receive in total.",
                        "2 is the intended setting: it is what makes 'two of the same' possible while",
                        "keeping 'one of each' as the alternative. Raising it lifts the exclusivity",
                        "along with it - at 3 an effect can take two of one axis and still one of the",
                        "other. 1 is not offered because it would forbid the stock one-of-each."
                )
                .defineInRange("maxCatalystsPerEffect", 2, 2, 4);

        // Every push now has a matching pop, which leaves the builder at its root before build().
        builder.pop();

        SPEC = builder.build();
    }

    /**
     * Only static fields and a static initializer are declared here, and the private constructor
     * keeps the class from being instantiated.
     */
    private FillingAgentConfig()
    {
    }
}
