/*
 * Loads the mod into a fresh temporary config folder and checks the written evdera-common.toml:
 * section order, and each key at its default with a comment line above it. It then checks that a
 * hand edit is read back, while an out-of-range value is reset to its default and the file is
 * saved again.
 */
package com.evdera;

import com.evdera.config.FillingAgentConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.regex.Pattern;

import net.minecraftforge.fml.loading.ModLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import wayoftime.bloodmagic.common.item.potion.ItemAlchemyFlask;

import static org.junit.jupiter.api.Assertions.*;

class ConfigTest {
	@TempDir
	Path config;

	@Test
	void loadingWritesTheConfigAndReadsItsEdits() throws Exception {
		// Before any load, reading a value throws.
		assertThrows(IllegalStateException.class, FillingAgentConfig.ENABLED::get);

		ModLoader.loadMods(config);
		Path file = config.resolve("evdera-common.toml");
		String toml = Files.readString(file);
		assertTrue(toml.indexOf("[filling_agent]") < toml.indexOf("[flask_enchantments]"));
		assertTrue(toml.indexOf("[flask_enchantments]") < toml.indexOf("[catalyst_stacking]"));
		Map.of("enabled", "true", "removeEffectLimit", "true", "weakAgentUses", "1", "allowCapacityEnchantment", "true",
				"unbreakingUsesPerLevel", "1", "capacityUsesPerLevel", "1", "enchantability", "15",
				"allowCatalystStacking", "true", "maxCatalystsPerEffect", "2").forEach((key, value) ->
				assertTrue(Pattern.compile("#.*\\n\\s*" + key + " = " + value + "\\n").matcher(toml).find(), key));

		Files.writeString(file, toml.replace("enchantability = 15", "enchantability = 20")
				.replace("maxCatalystsPerEffect = 2", "maxCatalystsPerEffect = 9"));
		ModLoader.loadConfigs(config);
		// 20 is accepted and read back; 9 is rejected, so maxCatalystsPerEffect falls back to its
		// default of 2 and the corrected file is written.
		assertEquals(20, new ItemAlchemyFlask().m_6473_());
		assertEquals(2, FillingAgentConfig.MAX_CATALYSTS_PER_EFFECT.get());
		assertTrue(Files.readString(file).contains("maxCatalystsPerEffect = 2"));
	}
}
