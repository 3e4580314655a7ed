// Minecraft stand-in: makes the damage sources the mod uses.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource playerAttack(Player player) {
        return new DamageSource(player, player);
    }

    public DamageSource thrown(Entity projectile, Entity owner) {
        return new DamageSource(projectile, owner);
    }
}
