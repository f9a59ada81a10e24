package com.evdera;

import com.evdera.config.FillingAgentConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(EvdeRa.MODID)
public class EvdeRa
{
    /**
     * Must equal the mod id declared in mods.toml, or Forge will not match this class to the mod.
     */
    public static final String MODID = "evdera";
    public static final Logger LOGGER = LogManager.getLogger("BetterBloodMagic3Potions");

    // Registry id of Create's Capacity enchantment, looked up by id so Create stays optional.
    public static final ResourceLocation CREATE_CAPACITY = new ResourceLocation("create", "capacity");

    public EvdeRa()
    {
        // Registered as COMMON, so one file, evdera-common.toml, serves client
        // and server. Every mixin reads these values, and reading one before this config has
        // loaded fails.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, FillingAgentConfig.SPEC, MODID
                + "-common.toml");
    }
}
