/*
 * Right-click area attack: unless the stack is cooling down, it hits every other living entity
 * inside the player's bounding box grown by 4 blocks. On the server it logs the use, draws a beam,
 * and damages each target with a sound at its position; on the client it draws a sweep ring and
 * sparks. Both sides play two sounds and start an 8-second cooldown. USING_ABILITY is true for the
 * whole call and is reset in finally even if something throws, so code reached through the damage
 * calls can tell these hits apart.
 */
package net.ixtevik.simplyweapons.item;

import java.util.List;

import net.ixtevik.simplyweapons.ModSounds;
import net.ixtevik.simplyweapons.Simplyweapons;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class HalberdItem extends Item {

    private static final int COOLDOWN_TICKS = 8 * 20; // 160 ticks = 8 seconds
    /**
     * Because the box is inflated on every axis, the area is a box rather than a sphere, and its
     * corners reach farther than 4 blocks.
     */
    private static final double AOE_RADIUS  = 4.0;
    private static final float  AOE_DAMAGE  = 8.0f;

    /** Set while the halberd's special ability is running. */
    public static final ThreadLocal<Boolean> USING_ABILITY = ThreadLocal.withInitial(() -> false);

    public HalberdItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Block ability use if on cooldown
        if (player.getCooldowns().isOnCooldown(stack)) {
            // While on cooldown nothing happens and the cooldown is not restarted.
            return InteractionResult.PASS;
        }

        // Set before any damage is dealt, so anything triggered by hurtServer sees it as true.
        USING_ABILITY.set(true);
        try {
        // Collect entities in AoE
        List<LivingEntity> targets = level.getEntitiesOfClass(
            LivingEntity.class,
            player.getBoundingBox().inflate(AOE_RADIUS),
            e -> e != player && e.isAlive()
        );

        if (level instanceof ServerLevel sl) {
        Simplyweapons.LOGGER.info("{} used halberd's special ability", player.getName().getString());

            // Blue dust beam burst at player
            WeaponParticleUtil.spawnAbilityBeam(sl, player, WeaponParticleUtil.HALBERD_DUST);

            for (LivingEntity target : targets) {
                // The damage is attributed to the player as an attack, with a flat 8 for each
                // target regardless of distance.
                target.hurtServer(sl, level.damageSources().playerAttack(player), AOE_DAMAGE);
                level.playSound(null, target.getX(), target.getY(), target.getZ(),
                    ModSounds.HALBERD_SWING_ATTACK, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
        }
        // Client-only visuals: twelve sweep particles spaced 30 degrees apart at radius 1.5 and 1
        // block above the player's feet.
        if (!(level instanceof ServerLevel)) {
            // Ring of sweep particles around the player
            for (int i = 0; i < 12; i++) {
                double angle = 2 * Math.PI * i / 12;
                double ox = Math.cos(angle) * 1.5;
                double oz = Math.sin(angle) * 1.5;
                level.addParticle(
                    ParticleTypes.SWEEP_ATTACK,
                    false, false,
                    player.getX() + ox,
                    player.getY() + 1.0,
                    player.getZ() + oz,
                    0, 0, 0
                );
            }

            // Extra crit sparks burst
            level.addParticle(
                ParticleTypes.CRIT,
                false, false,
                player.getX(), player.getY() + 1.0, player.getZ(),
                0.3, 0.5, 0.3
            );
            level.addParticle(
                ParticleTypes.ENCHANTED_HIT,
                false, false,
                player.getX(), player.getY() + 1.0, player.getZ(),
                0.3, 0.5, 0.3
            );
        }

        // Play custom swing sound
        level.playSound(
            player,
            player.getX(), player.getY(), player.getZ(),
            ModSounds.HALBERD_SWING_ATTACK,
            SoundSource.PLAYERS,
            1.0f, 1.0f
        );

        // Play custom crit sound
        level.playSound(
            player,
            player.getX(), player.getY(), player.getZ(),
            ModSounds.HALBERD_CRIT,
            SoundSource.PLAYERS,
            0.8f, 0.9f
        );

        // Start cooldown
        player.getCooldowns().addCooldown(stack, COOLDOWN_TICKS);

        // Success is returned, and the cooldown set, even when no entity was in range.
        return InteractionResult.SUCCESS;
        } finally {
            USING_ABILITY.set(false);
        }
    }
}
