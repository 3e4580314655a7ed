/*
 * Hooks the start of Player.attack to add main-hand weapon effects before the vanilla attack runs.
 * A Halberd plays a critical or normal swing sound and may inflict bleeding. A Frostbite Axe
 * passes living targets, on the server side only, to FrostbiteAxeItem.applyPassiveFreeze.
 */
package net.ixtevik.simplyweapons.mixin;

import net.ixtevik.simplyweapons.ModSounds;
import net.ixtevik.simplyweapons.effect.ModEffects;
import net.ixtevik.simplyweapons.item.FrostbiteAxeItem;
import net.ixtevik.simplyweapons.item.HalberdItem;
import net.ixtevik.simplyweapons.item.ModItems;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerMixin {

    @Inject(method = "attack", at = @At("HEAD"))
    private void onAttack(Entity entity, CallbackInfo ci) {
        Player player = (Player) (Object) this;

        // Skip while the Halberd's ability is in use
        if (HalberdItem.USING_ABILITY.get()) return;

        if (player.getMainHandItem().is(ModItems.HALBERD)) {
            Level level = player.level();
            if (level != null) {
                // Any positive fall distance counts as critical here, so even 0.1 blocks of
                // falling picks the crit sound.
                boolean isCritical = player.fallDistance > 0.0;
                if (isCritical) {
                    // A null player argument excludes no one from hearing the sound, so the
                    // attacker hears it too.
                    level.playSound(null, player.getX(), player.getY(), player.getZ(), ModSounds.HALBERD_CRIT, SoundSource.PLAYERS, 0.8F, 0.9F);
                } else {
                    level.playSound(null, player.getX(), player.getY(), player.getZ(), ModSounds.HALBERD_NORMAL, SoundSource.PLAYERS, 1.0F, 1.0F);

                    // The sound above is played on both sides, but the effect is only added on the
                    // server side.
                    if (entity instanceof LivingEntity livingTarget && !level.isClientSide()) {
                        // nextFloat lies in [0, 1), so this is a 15% chance per normal hit; 200
                        // ticks is ten seconds at the normal 20 ticks per second, at amplifier 0.
                        if (player.getRandom().nextFloat() < 0.15f) {
                            livingTarget.addEffect(new MobEffectInstance(ModEffects.BLEEDING, 200, 0));
                        }
                    }
                }
            }
        }

        if (player.getMainHandItem().is(ModItems.FROSTBITE_AXE)) {
            if (entity instanceof LivingEntity livingTarget && !livingTarget.level().isClientSide()) {
                FrostbiteAxeItem.applyPassiveFreeze(livingTarget, player);
            }
        }
    }
}
