package wayoftime.bloodmagic.recipe;

import net.minecraft.world.effect.MobEffect;

/**
 * Stand-in for Blood Magic's EffectHolder: one effect on a flask with its amplifier and the
 * duration modifiers that catalysts set.
 */
public class EffectHolder {
	private final MobEffect potion;
	private int amplifier;
	private double lengthDurationMod = 1.0D;
	private double ampDurationMod = 1.0D;

	public EffectHolder(MobEffect potion) {
		this.potion = potion;
	}

	public EffectHolder copy() {
		EffectHolder copy = new EffectHolder(potion);
		copy.amplifier = amplifier;
		copy.lengthDurationMod = lengthDurationMod;
		copy.ampDurationMod = ampDurationMod;
		return copy;
	}

	public MobEffect getPotion() {
		return potion;
	}

	public int getAmplifier() {
		return amplifier;
	}

	public void setAmplifier(int amplifier) {
		this.amplifier = amplifier;
	}

	public double getLengthDurationMod() {
		return lengthDurationMod;
	}

	public void setLengthDurationMod(double lengthDurationMod) {
		this.lengthDurationMod = lengthDurationMod;
	}

	public double getAmpDurationMod() {
		return ampDurationMod;
	}

	public void setAmpDurationMod(double ampDurationMod) {
		this.ampDurationMod = ampDurationMod;
	}
}
