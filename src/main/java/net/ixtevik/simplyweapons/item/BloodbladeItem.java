/*
 * Right-clicking the blade gives its holder a burst of buffs for 15 seconds and then puts the item
 * on a one-minute cooldown. The particles, effects and sound happen only on the server. The
 * cooldown and the result are set on both sides, so the check at the top also stops reuse on the
 * client.
 */
package net.ixtevik.simplyweapons.item;

import net.ixtevik.simplyweapons.ModSounds;
import net.ixtevik.simplyweapons.Simplyweapons;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BloodbladeItem extends Item {

    /**
     * 1200 ticks is 60 seconds at 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = 1200;
    private static final int EFFECT_DURATION = 300; // 15 seconds in ticks

    public BloodbladeItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // While the cooldown runs the click returns PASS, and nothing happens on either side.
        if (player.getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.PASS;
        }

        if (level instanceof ServerLevel serverLevel) {
            Simplyweapons.LOGGER.info("{} used bloodblade's special ability", player.getName().getString());
            
            // Spawn particle beam
            WeaponParticleUtil.spawnAbilityBeam(serverLevel, player, WeaponParticleUtil.BLOODBLADE_DUST);

            // Apply effects
            player.addEffect(new MobEffectInstance(MobEffects.STRENGTH, EFFECT_DURATION, 0));
            player.addEffect(new MobEffectInstance(MobEffects.SPEED, EFFECT_DURATION, 0));
            // Amplifier 1 gives Haste II; strength and speed above use 0, which is level I.
            player.addEffect(new MobEffectInstance(MobEffects.HASTE, EFFECT_DURATION, 1));
            
            // Play sound
            serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                    ModSounds.BLOODBLADE_RAGE, SoundSource.PLAYERS, 1.0f, 1.0f);
        }

        // Reached on both sides, including the client, whose level is not a ServerLevel.
        player.getCooldowns().addCooldown(stack, COOLDOWN_TICKS);
        return InteractionResult.SUCCESS;
    }
}
