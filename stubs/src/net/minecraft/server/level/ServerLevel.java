// Minecraft stand-in: the server's level; particles it sends are recorded.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    /** Returns how many players the particles go to. */
    public <T extends ParticleOptions> int sendParticles(T particle, boolean overrideLimiter, boolean alwaysShow, double x, double y, double z,
            int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(particle, new Vec3(x, y, z), count));
        // Counts players in a cube; the game uses a sphere of radius 32, or 512 with
        // overrideLimiter.
        return getEntitiesOfClass(Player.class, new AABB(x, y, z, x, y, z).inflate(overrideLimiter ? 512 : 32), player -> true).size();
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return sendParticles(particle, false, false, x, y, z, count, dx, dy, dz, speed);
    }
}
