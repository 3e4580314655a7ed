/*
 * Exercises each weapon's right-click ability and on-hit effect in a fresh server level, counting
 * the particles and sounds the level records. For the halberd it checks area damage, a client that
 * only shows the sweep ring, critical or normal hit sounds with bleeding, and silence while
 * USING_ABILITY is set. It also covers the celestial blade's charged beam, the elemental lance's
 * fire and its mode switch stored as custom model data, the bloodblade's rage effects and the
 * frostbite axe's chance to freeze. Outcomes that depend on chance are forced with roll, which
 * seeds the attacker's random source so its next float falls below or above the given chance.
 */
package net.ixtevik.simplyweapons;

import static net.ixtevik.simplyweapons.TestWorld.player;
import static net.ixtevik.simplyweapons.TestWorld.roll;
import static net.ixtevik.simplyweapons.TestWorld.tick;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.ixtevik.simplyweapons.effect.ModEffects;
import net.ixtevik.simplyweapons.item.HalberdItem;
import net.ixtevik.simplyweapons.item.ModItems;
import net.ixtevik.simplyweapons.item.WeaponParticleUtil;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

class WeaponTest {
    private final ServerLevel level = new ServerLevel();

    private static long count(Level level, ParticleOptions particle) {
        // Compares by identity, since the dust options are shared constants.
        return level.particles.stream().filter(p -> p.options() == particle).count();
    }

    private static long count(Level level, SoundEvent sound) {
        return level.sounds.stream().filter(s -> s.sound() == sound).count();
    }

    @Test
    void halberdAbilityHurtsEveryoneWithinFourBlocksThenCoolsDownFor160Ticks() {
        // near stands 3 blocks away, inside the four-block reach, and far stands 6 blocks away,
        // outside it.
        Player user = player(level, 0, 0, ModItems.HALBERD), near = player(level, 3, 0, null), far = player(level, 6, 0, null);
        ItemStack halberd = user.getMainHandItem();
        assertEquals(InteractionResult.SUCCESS, halberd.use(level, user, MAIN_HAND));
        // near loses 8 of its 20 health, while far is untouched.
        assertEquals(12, near.getHealth());
        assertEquals(20, far.getHealth());
        assertTrue(count(level, WeaponParticleUtil.HALBERD_DUST) > 0);
        assertEquals(2, count(level, ModSounds.HALBERD_SWING_ATTACK));
        // A second use during the cooldown gives PASS.
        assertEquals(InteractionResult.PASS, halberd.use(level, user, MAIN_HAND));
        tick(level, 159);
        assertTrue(user.getCooldowns().isOnCooldown(halberd));
        // The item is still on cooldown after 159 ticks and off it after 160, which fixes the
        // length at exactly 160 ticks.
        tick(level, 1);
        assertFalse(user.getCooldowns().isOnCooldown(halberd));
    }

    @Test
    void halberdAbilityOnTheClientOnlyShowsTheSweepRing() {
        ClientLevel client = new ClientLevel();
        Player user = player(client, 0, 0, ModItems.HALBERD), near = player(client, 3, 0, null);
        user.getMainHandItem().use(client, user, MAIN_HAND);
        assertEquals(20, near.getHealth());
        // On a client level nobody is hurt, and the level records 12 sweep particles and no dust.
        assertEquals(12, count(client, ParticleTypes.SWEEP_ATTACK));
        assertEquals(0, count(client, WeaponParticleUtil.HALBERD_DUST));
    }

    @Test
    void halberdHitIsCriticalWhileFallingElseNormalWithBleedingAndSilentDuringTheAbility() {
        Player user = player(level, 0, 0, ModItems.HALBERD), target = player(level, 1, 0, null);
        user.fallDistance = 1;
        // A fall distance above zero, with the roll forced under 0.15, gives the critical sound
        // and no bleeding.
        roll(user, 0.15f, true);
        user.attack(target);
        assertEquals(1, count(level, ModSounds.HALBERD_CRIT));
        assertNull(target.getEffect(ModEffects.BLEEDING));
        user.fallDistance = 0;
        user.attack(target);
        assertEquals(1, count(level, ModSounds.HALBERD_NORMAL));
        // A normal hit applies bleeding for 200 ticks.
        assertEquals(200, target.getEffect(ModEffects.BLEEDING).getDuration());
        HalberdItem.USING_ABILITY.set(true);
        try {
            user.attack(target);
        } finally {
            // The flag is reset in finally, so a failing attack cannot leave it set.
            HalberdItem.USING_ABILITY.set(false);
        }
        // Only the two earlier hit sounds are recorded; the hit made during the ability plays
        // none.
        assertEquals(2, level.sounds.size());
    }

    @Test
    void celestialBladeFiresAfterFortyTicksAtWhatIsWithinTwoBlocksOfTheBeam() {
        // onBeam stands 20 blocks straight ahead. beside is 2.1 blocks off the beam line, just
        // past the two-block reach.
        Player user = player(level, 0, 0, ModItems.CELESTIAL_BLADE), onBeam = player(level, 0, 20, null), beside = player(level, 2.1, 20, null);
        Player clientUser = player(new ClientLevel(), 0, 0, ModItems.CELESTIAL_BLADE);
        // The client player gets the server player's UUID and is used and ticked alongside it, so
        // both sides run the same charge.
        clientUser.setUUID(user.getUUID());
        ItemStack blade = user.getMainHandItem();
        assertEquals(InteractionResult.SUCCESS, blade.use(level, user, MAIN_HAND));
        clientUser.getMainHandItem().use(clientUser.level(), clientUser, MAIN_HAND);
        tick(clientUser.level(), 39);
        tick(level, 39);
        // After 39 ticks nothing has fired; the 40th tick deals 15 damage.
        assertEquals(20, onBeam.getHealth());
        tick(level, 1);
        assertEquals(5, onBeam.getHealth());
        assertEquals(20, beside.getHealth());
        assertFalse(user.isUsingItem());
        // When it fires, the blade stops the use and puts the item on cooldown.
        assertTrue(user.getCooldowns().isOnCooldown(blade));
    }

    @Test
    void elementalLanceBurnsAsPyroAndSometimesStopsTargetsAsCryo() {
        Player user = player(level, 0, 0, ModItems.ELEMENTAL_LANCE), target = player(level, 1, 0, null);
        ItemStack lance = user.getMainHandItem();
        user.attack(target);
        // A normal lance hit sets 100 fire ticks.
        assertEquals(100, target.getRemainingFireTicks());
        assertEquals(InteractionResult.SUCCESS, lance.use(level, user, MAIN_HAND));
        // Switching mode stores the float 1.0 as the stack's custom model data.
        assertEquals(List.of(1.0f), lance.get(DataComponents.CUSTOM_MODEL_DATA).floats());
        // Using the lance again straight after the switch gives FAIL.
        assertEquals(InteractionResult.FAIL, lance.use(level, user, MAIN_HAND));
        roll(user, 0.075f, false);
        user.attack(target);
        // With the roll at or above 0.075 the hit adds no slowness.
        assertNull(target.getEffect(MobEffects.SLOWNESS));
        roll(user, 0.075f, true);
        user.attack(target);
        // With the roll below 0.075 it adds slowness at amplifier 255.
        assertEquals(255, target.getEffect(MobEffects.SLOWNESS).getAmplifier());
    }

    @Test
    void bloodbladeRageGivesStrengthSpeedAndHasteTwo() {
        Player user = player(level, 0, 0, ModItems.BLOODBLADE);
        ItemStack blade = user.getMainHandItem();
        assertEquals(InteractionResult.SUCCESS, blade.use(level, user, MAIN_HAND));
        // Strength lasts 300 ticks, Speed is level one (amplifier 0) and Haste is level two
        // (amplifier 1).
        assertEquals(300, user.getEffect(MobEffects.STRENGTH).getDuration());
        assertEquals(0, user.getEffect(MobEffects.SPEED).getAmplifier());
        assertEquals(1, user.getEffect(MobEffects.HASTE).getAmplifier());
        assertEquals(1, count(level, ModSounds.BLOODBLADE_RAGE));
        assertTrue(count(level, WeaponParticleUtil.BLOODBLADE_DUST) > 0);
        tick(level, 1199);
        // 1199 ticks later the ability still gives PASS.
        assertEquals(InteractionResult.PASS, blade.use(level, user, MAIN_HAND));
    }

    @Test
    void frostbiteAxeHitSometimesFreezes() {
        Player user = player(level, 0, 0, ModItems.FROSTBITE_AXE), target = player(level, 1, 0, null);
        roll(user, 0.10f, false);
        user.attack(target);
        // With the roll at or above 0.10 the hit does not freeze.
        assertNull(target.getEffect(ModEffects.FROSTBITE));
        roll(user, 0.10f, true);
        user.attack(target);
        // With the roll below 0.10 the hit adds frostbite for 60 ticks and sets 160 frozen ticks.
        assertEquals(60, target.getEffect(ModEffects.FROSTBITE).getDuration());
        assertEquals(160, target.getTicksFrozen());
    }
}
