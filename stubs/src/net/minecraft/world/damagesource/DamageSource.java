// Minecraft stand-in: who caused a hurt, and what struck.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(Entity directEntity, Entity entity) {
}
