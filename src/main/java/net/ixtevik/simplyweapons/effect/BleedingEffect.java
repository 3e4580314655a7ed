/*
 * Harmful status effect with a fixed colour and no behaviour beyond the base MobEffect.
 */
package net.ixtevik.simplyweapons.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Bleeding status effect.
 */
public class BleedingEffect extends MobEffect {

    public BleedingEffect() {
        super(MobEffectCategory.HARMFUL, 0x8B0000);
    }
}
