// Minecraft stand-in: finds the nearest entity a moving projectile's path crosses.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 from, Vec3 to, AABB searchBox, Predicate<Entity> filter, double maxDistance) {
        EntityHitResult nearest = null;
        double nearestDistance = maxDistance;
        for (Entity entity : shooter.level().getEntities(shooter, searchBox, filter)) {
            // Plain distances are compared here; the game compares squared distances against
            // maxDistance.
            double distance = entity.getBoundingBox().inflate(0.3).clip(from, to).map(from::distanceTo).orElse(Double.MAX_VALUE);
            if (distance < nearestDistance) {
                nearest = new EntityHitResult(entity);
                nearestDistance = distance;
            }
        }
        return nearest;
    }
}
