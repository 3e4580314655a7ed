/*
 * Registers the mod's sound events in the game's sound-event registry while the class loads, and
 * each public constant keeps the registered event. initialize() has an empty body; calling it
 * forces that class loading.
 */
package net.ixtevik.simplyweapons;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class ModSounds {
    public static final SoundEvent HALBERD_CRIT = registerSoundEvent("halberd_crit");
    public static final SoundEvent HALBERD_NORMAL = registerSoundEvent("halberd_normal");
    public static final SoundEvent HALBERD_SWING_ATTACK = registerSoundEvent("halberd_swing_attack");
    public static final SoundEvent SUMMON_UNDEAD = registerSoundEvent("summon_undead");
    public static final SoundEvent WARHAMMER_ABILITY = registerSoundEvent("warhamme_ability");
    public static final SoundEvent BLOODBLADE_RAGE = registerSoundEvent("bloodblade_rage");

    /**
     * Builds an identifier in the mod's namespace, wraps it in a variable-range event, registers
     * that event and returns the same registered instance.
     */
    private static SoundEvent registerSoundEvent(String name) {
        Identifier id = Identifier.fromNamespaceAndPath(Simplyweapons.MOD_ID, name);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }

    public static void initialize() {
        // This method is called to ensure static fields are initialized
    }
}
