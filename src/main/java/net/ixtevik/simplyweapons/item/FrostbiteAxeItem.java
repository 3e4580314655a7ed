/*
 * Right-clicking throws a one-axe copy of the held stack as a projectile entity on the server. It
 * then starts a 30-second cooldown and removes one axe from the hand. applyPassiveFreeze is static
 * and takes the attacker as an argument, so a caller needs no axe instance to roll the 10%
 * frostbite-and-freeze chance on a hit.
 */
package net.ixtevik.simplyweapons.item;

import net.ixtevik.simplyweapons.Simplyweapons;
import net.ixtevik.simplyweapons.effect.ModEffects;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Frostbite Axe: right-click to throw an axe projectile.
 */
public class FrostbiteAxeItem extends Item {

    /**
     * 600 ticks, 30 seconds.
     */
    private static final int COOLDOWN_TICKS = 600;
    private static final int PASSIVE_FREEZE_TICKS = 60; // 3 seconds
    private static final float PASSIVE_FREEZE_CHANCE = 0.10f; // 10 per 100 hits

    public FrostbiteAxeItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // PASS during the cooldown, so nothing is thrown and no axe is used up.
        if (player.getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.PASS;
        }

        if (level instanceof ServerLevel) {
            Simplyweapons.LOGGER.info("{} used frostbite_axe's throw ability", player.getName().getString());
            
            // Spawn projectile
            FrostbiteAxeProjectileEntity projectile = new FrostbiteAxeProjectileEntity(level, player, stack.copyWithCount(1));
            Vec3 lookVec = player.getLookAngle();
            // The look vector has unit length, so the axe starts at 3 blocks per tick.
            projectile.setDeltaMovement(lookVec.scale(3.0f)); // Velocity of 3
            // Starts one block ahead horizontally and just below eye height; the vertical part of
            // the look vector is ignored. Looking along +x, the start is at x + 1.
            projectile.setPos(player.getX() + lookVec.x * 1.0, player.getEyeY() - 0.1, player.getZ() + lookVec.z * 1.0);
            level.addFreshEntity(projectile);
        }

        // Set on both sides, so the client's check at the top also sees the cooldown.
        player.getCooldowns().addCooldown(stack, COOLDOWN_TICKS);
        // Runs after the copy was made, so the projectile still holds its axe when the held stack
        // runs out; consume does not shrink the stack for players with infinite materials, such as
        // in creative mode.
        stack.consume(1, player);
        return InteractionResult.SUCCESS;
    }

    /**
     * Has a 10% chance to apply 3 seconds of Frostbite effect to the target and freeze it.
     */
    public static void applyPassiveFreeze(LivingEntity target, Player attacker) {
        // nextFloat returns a value in [0, 1), so a value below 0.10 is a 10% chance.
        if (attacker.getRandom().nextFloat() < PASSIVE_FREEZE_CHANCE) {
            target.addEffect(new MobEffectInstance(ModEffects.FROSTBITE, PASSIVE_FREEZE_TICKS, 0));
            // Sets frozen ticks 20 above the full-freeze threshold, so the target is fully frozen
            // at once instead of building up to it.
            target.setTicksFrozen(target.getTicksRequiredToFreeze() + 20);
        }
    }
}
