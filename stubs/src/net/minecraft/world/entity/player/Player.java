// Minecraft stand-in: cooldowns, an inventory, creative mode, a melee attack,
// and touching what the player overlaps each tick.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Prediction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
        level().getEntities(this, getBoundingBox().inflate(1.0, 0.5, 1.0), e -> true).forEach(e -> e.playerTouch(this));
    }

    /** Hurts the target and lets the main-hand stack react to the hit. */
    public void attack(Entity target) {
        // Damage is always 1, unlike Minecraft, which uses the attack damage attribute.
        if (target instanceof LivingEntity living && level() instanceof ServerLevel server
                && living.hurtServer(server, server.damageSources().playerAttack(this), 1.0F)) {
            getMainHandItem().hurtEnemy(living, this);
        }
    }

    public Component getName() {
        return Component.literal(name);
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public boolean hasInfiniteMaterials() {
        return abilities.instabuild;
    }

    /** The pickup animation is sent to watching clients, of which there are none here. */
    public void take(Entity entity, int amount) {
    }

    public ItemEntity drop(ItemStack stack, boolean throwRandomly, Prediction prediction) {
        // throwRandomly is ignored and no motion is given, unlike Minecraft.
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }
}
