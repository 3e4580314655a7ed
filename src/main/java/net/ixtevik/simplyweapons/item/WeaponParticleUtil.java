package net.ixtevik.simplyweapons.item;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

/**
 * Dust colours of the weapon abilities and the beam they burst into; colours are packed ARGB.
 */
public class WeaponParticleUtil {

    /**
     * The 1.5 is the dust scale; each colour keeps FF as its alpha byte.
     */
    public static final DustParticleOptions HALBERD_DUST = new DustParticleOptions(0xFF3C78FF, 1.5f);
    public static final DustParticleOptions BLOODBLADE_DUST = new DustParticleOptions(0xFF8B0000, 1.5f);
    public static final DustParticleOptions CELESTIAL_BLADE_DUST = new DustParticleOptions(0xFFFFE066, 1.5f);

    private static final int BEAM_STEPS = 10;
    private static final double BEAM_STEP_HEIGHT = 0.25;

    /**
     * A column of dust rising from the player's feet to 2.5 blocks, sent from the server to every
     * client.
     */
    public static void spawnAbilityBeam(ServerLevel level, Player player, DustParticleOptions dust) {
        // The bound is inclusive: 11 layers at 0, 0.25 … 2.5 blocks, 4 particles each, 44 in all.
        for (int i = 0; i <= BEAM_STEPS; i++) {
            level.sendParticles(dust, player.getX(), player.getY() + i * BEAM_STEP_HEIGHT, player.getZ(), 4, 0.1, 0.0, 0.1, 0.0);
        }
    }
}
