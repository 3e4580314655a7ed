// Minecraft stand-in: the vanilla sound events the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent BEACON_AMBIENT = SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace("block.beacon.ambient"));
    public static final SoundEvent WARDEN_SONIC_BOOM = SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace("entity.warden.sonic_boom"));
}
