package com.evdera;

import example.Example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import wayoftime.bloodmagic.recipe.EffectHolder;

/** The mod loaded by the host from a config folder of its own, with the game's side of the example. */
abstract class GameTest {
	@TempDir
	static Path config;

	@BeforeAll
	static void loadTheMod() throws Exception {
		ModLoader.loadMods(config);
	}

	@BeforeEach
	void defaults() throws Exception {
		Example.register();
		Files.delete(config.resolve("evdera-common.toml"));
		ModLoader.loadConfigs(config);
	}

	/** Edits the config file as a player would, and loads it again. */
	static void set(String key, Object value) throws Exception {
		Path file = config.resolve("evdera-common.toml");
		Files.writeString(file, Files.readString(file).replaceAll("(?m)^(\\s*" + key + " = ).*$", "$1" + value));
		ModLoader.loadConfigs(config);
	}

	static List<EffectHolder> effects(ItemStack flask) {
		return Example.FLASK.getEffectHoldersOfFlask(flask);
	}
}
