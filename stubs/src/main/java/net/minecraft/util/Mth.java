package net.minecraft.util;

import java.awt.Color;

/** Stand-in for Minecraft's Mth: hsvToRgb only. */
public final class Mth {
	public static int m_14169_(float hue, float saturation, float value) {
		return Color.HSBtoRGB(hue, saturation, value) & 0xFFFFFF;
	}
}
