/*
 * Registers the mod's two status effects in the mob-effect registry during static initialization
 * and exposes them as holders, the form MobEffectInstance takes. Each key is declared above the
 * holder that uses it. Static fields initialize in order, so a key placed lower would still be
 * null when its holder registers. initialize() only forces that class loading.
 */
package net.ixtevik.simplyweapons.effect;

import net.ixtevik.simplyweapons.Simplyweapons;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;

public class ModEffects {

    private static final ResourceKey<MobEffect> BLEEDING_KEY =
            ResourceKey.create(Registries.MOB_EFFECT, Identifier.fromNamespaceAndPath(Simplyweapons.MOD_ID, "bleeding"));

    public static final Holder<MobEffect> BLEEDING =
            Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, BLEEDING_KEY, new BleedingEffect());

    private static final ResourceKey<MobEffect> FROSTBITE_KEY =
            ResourceKey.create(Registries.MOB_EFFECT, Identifier.fromNamespaceAndPath(Simplyweapons.MOD_ID, "frostbite"));

    public static final Holder<MobEffect> FROSTBITE =
            Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, FROSTBITE_KEY, new FrostbiteEffect());

    public static void initialize() {
        // Static init above ensures the effects are registered.
    }
}
