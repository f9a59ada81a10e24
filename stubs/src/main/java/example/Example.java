package example;

import com.simibubi.create.content.equipment.armor.CapacityEnchantment;

import java.nio.file.Path;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.fml.loading.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import wayoftime.bloodmagic.common.item.potion.ItemAlchemyFlask;
import wayoftime.bloodmagic.recipe.EffectHolder;
import wayoftime.bloodmagic.recipe.flask.RecipePotionFill;
import wayoftime.bloodmagic.recipe.flask.RecipePotionIncreaseLength;
import wayoftime.bloodmagic.recipe.flask.RecipePotionIncreasePotency;

/**
 * The game's side, as a stand-in: loads the mod, registers what it looks up and Blood Magic's flask
 * recipes, then plays one flask through the mod's jobs and prints each step.
 */
public final class Example {
	public static final ItemAlchemyFlask FLASK = new ItemAlchemyFlask();
	public static final Item WEAK_AGENT = new Item(0);
	public static final Item STANDARD_AGENT = new Item(0);
	public static final Enchantment CAPACITY = new CapacityEnchantment();
	public static final MobEffect SPEED = new MobEffect();
	public static final MobEffect STRENGTH = new MobEffect();
	public static final MobEffect REGENERATION = new MobEffect();
	public static final MobEffect NIGHT_VISION = new MobEffect();

	public static final RecipePotionFill WEAK_FILL = new RecipePotionFill(List.of(Ingredient.of(WEAK_AGENT)), 1);
	public static final RecipePotionFill STANDARD_FILL = new RecipePotionFill(List.of(Ingredient.of(STANDARD_AGENT)), 3);
	public static final RecipePotionIncreaseLength WEAK_LENGTH = new RecipePotionIncreaseLength(SPEED, 1.5D);
	public static final RecipePotionIncreaseLength STANDARD_LENGTH = new RecipePotionIncreaseLength(SPEED, 2.25D);
	public static final RecipePotionIncreasePotency WEAK_POTENCY = new RecipePotionIncreasePotency(SPEED, 1, 0.5D);
	public static final RecipePotionIncreasePotency STANDARD_POTENCY = new RecipePotionIncreasePotency(SPEED, 2, 0.25D);

	public static void register() {
		ForgeRegistries.ITEMS.register(new ResourceLocation("bloodmagic", "alchemyflask"), FLASK);
		ForgeRegistries.ITEMS.register(new ResourceLocation("bloodmagic", "weakfillingagent"), WEAK_AGENT);
		ForgeRegistries.ITEMS.register(new ResourceLocation("bloodmagic", "standardfillingagent"), STANDARD_AGENT);
		ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("create", "capacity"), CAPACITY);
		ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", "speed"), SPEED);
		ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", "strength"), STRENGTH);
		ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", "regeneration"), REGENERATION);
		ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", "night_vision"), NIGHT_VISION);
	}

	/** A flask with every example effect on it and the given number of uses spent. */
	public static ItemStack flask(int spent) {
		ItemStack flask = new ItemStack(FLASK);
		FLASK.setEffectHoldersOfFlask(flask, List.of(new EffectHolder(SPEED), new EffectHolder(STRENGTH),
				new EffectHolder(REGENERATION), new EffectHolder(NIGHT_VISION)));
		flask.m_41721_(spent);
		return flask;
	}

	public static void main(String[] args) throws Exception {
		ModLoader.loadMods(Path.of("config"));
		register();

		ItemStack flask = flask(6);
		show("spent 6 uses", flask);
		flask = WEAK_FILL.getOutput(flask, FLASK.getEffectHoldersOfFlask(flask));
		show("filled with the weak agent", flask);
		flask = STANDARD_FILL.getOutput(flask, FLASK.getEffectHoldersOfFlask(flask));
		show("filled with the standard agent", flask);

		System.out.println("enchanting table offers Capacity: " + CAPACITY.canApplyAtEnchantingTable(flask)
				+ "; Capacity can enchant (book, anvil): " + CAPACITY.m_6081_(flask));
		System.out.println("enchantability: " + FLASK.m_6473_());
		flask.enchant(Enchantments.f_44986_, 3);
		flask.enchant(CAPACITY, 2);
		flask.m_41721_(4);
		show("enchanted with Unbreaking III and Capacity II, 4 uses spent", flask);

		flask = catalyst("weak lengthening catalyst", flask, WEAK_LENGTH::canModifyFlask, WEAK_LENGTH::getOutput);
		flask = catalyst("weak lengthening catalyst", flask, WEAK_LENGTH::canModifyFlask, WEAK_LENGTH::getOutput);
		flask = catalyst("weak potency catalyst", flask, WEAK_POTENCY::canModifyFlask, WEAK_POTENCY::getOutput);
		catalyst("standard lengthening catalyst", flask, STANDARD_LENGTH::canModifyFlask, STANDARD_LENGTH::getOutput);
	}

	private static ItemStack catalyst(String name, ItemStack flask, BiPredicate<ItemStack, List<EffectHolder>> can,
			BiFunction<ItemStack, List<EffectHolder>, ItemStack> apply) {
		if (!can.test(flask, FLASK.getEffectHoldersOfFlask(flask))) {
			System.out.println("refused: " + name + " on minecraft:speed");
			return flask;
		}
		ItemStack output = apply.apply(flask, FLASK.getEffectHoldersOfFlask(flask));
		show(name + " on minecraft:speed", output);
		return output;
	}

	private static void show(String step, ItemStack flask) {
		String effects = FLASK.getEffectHoldersOfFlask(flask).stream()
				.map(holder -> ForgeRegistries.MOB_EFFECTS.getKey(holder.getPotion()) + " (amplifier " + holder.getAmplifier()
						+ ", length x" + holder.getLengthDurationMod() + ", potency duration x" + holder.getAmpDurationMod() + ")")
				.collect(Collectors.joining(", "));
		int max = flask.m_41776_();
		System.out.printf("%s: %d of %d uses left, bar %d/13 #%06X; effects: %s%n", step, max - flask.m_41773_(), max,
				FLASK.m_142158_(flask), FLASK.m_142159_(flask), effects);
	}
}
