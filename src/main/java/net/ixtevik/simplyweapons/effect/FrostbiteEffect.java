package net.ixtevik.simplyweapons.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Frostbite status effect. Applied by the Frostbite Axe passive hit.
 */
public class FrostbiteEffect extends MobEffect {

    public FrostbiteEffect() {
        // Same packed RGB colour convention as the bleeding effect.
        super(MobEffectCategory.HARMFUL, 0x4CEFFF);
    }
}
