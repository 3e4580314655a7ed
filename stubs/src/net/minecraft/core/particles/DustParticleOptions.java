// Minecraft stand-in: coloured dust, ARGB colour and scale.
package net.minecraft.core.particles;

public record DustParticleOptions(int color, float scale) implements ParticleOptions {
}
