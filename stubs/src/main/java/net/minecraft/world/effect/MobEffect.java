package net.minecraft.world.effect;

/** Stand-in for Minecraft's MobEffect; effects are told apart by identity and their registry id. */
public class MobEffect {
}
