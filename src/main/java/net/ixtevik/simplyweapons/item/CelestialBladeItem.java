/*
 * Holding use charges a beam. After 40 ticks of continuous use the server fires the beam along the
 * player's look direction and damages each living entity within 2 blocks of the line. use() resets
 * the player's counter, onUseTick adds one each tick and fires at the threshold, and releaseUsing
 * drops the counter if the player lets go first. The counters live in static maps keyed by player
 * UUID, one map per logical side. They belong to the player, not to the stack.
 */
package net.ixtevik.simplyweapons.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.ixtevik.simplyweapons.Simplyweapons;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class CelestialBladeItem extends Item {

    private static final int CHARGE_TIME_TICKS = 40; // 2 seconds
    private static final float BEAM_DAMAGE = 15.0f;
    private static final double BEAM_RANGE = 40.0;
    /**
     * Used twice: to grow the search box, and as the largest allowed distance from the beam line
     * to a target's mid-body point.
     */
    private static final float BEAM_WIDTH = 2.0f;

    /**
     * Charge per player and logical side, shared across all blades; entries are removed on fire or
     * release.
     */
    private static final Map<UUID, Integer> serverChargeTime = new HashMap<>();
    /**
     * Keeping separate maps stops the client and server counts from mixing when both sides share
     * one process, as in single player.
     */
    private static final Map<UUID, Integer> clientChargeTime = new HashMap<>();

    public CelestialBladeItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.getItemInHand(hand);
        if (itemStack.is(this)) {
            // Resetting to 0 makes each new press start the charge over, even if an old entry was
            // left behind.
            chargeTime(level).put(player.getUUID(), 0);
            // Starting the use makes the game call onUseTick every tick, and releaseUsing when the
            // button is let go.
            player.startUsingItem(hand);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    @Override
    public void onUseTick(Level level, LivingEntity livingEntity, ItemStack itemStack, int remainingUseDuration) {
        if (!(livingEntity instanceof Player player)) return;

        UUID playerId = player.getUUID();
        // merge stores 1 when no entry exists and otherwise adds 1, then returns the new count;
        // the first tick after use() gives 1.
        int charge = chargeTime(level).merge(playerId, 1, Integer::sum);

        if (level.isClientSide()) {
            // Every fourth tick the client shows a particle and a beacon hum whose pitch rises
            // with charge: at charge 20 the pitch is 0.6 + 20/40 = 1.1, and at 40 it is 1.6.
            if (charge % 4 == 0) {
                level.addParticle(ParticleTypes.ENCHANTED_HIT, player.getX(), player.getY() + 1.2, player.getZ(), 0, 0.2, 0);
                level.playSound(player, player.getX(), player.getY(), player.getZ(), SoundEvents.BEACON_AMBIENT, SoundSource.PLAYERS, 0.6f, 0.6f + (charge / (float) CHARGE_TIME_TICKS));
            }
        }

        // Only the server fires. Stopping the use and removing the entry make the next press start
        // again from zero.
        if (charge >= CHARGE_TIME_TICKS && !level.isClientSide()) {
            sendBeam(level, player, itemStack);
            player.stopUsingItem();
            chargeTime(level).remove(playerId);
        }
    }

    @Override
    public boolean releaseUsing(ItemStack itemStack, Level level, LivingEntity livingEntity, int timeLeftInUse) {
        if (livingEntity instanceof Player player) {
            chargeTime(level).remove(player.getUUID());
        }
        return true;
    }

    /**
     * Chooses the map by the level's side, so each side counts only its own ticks.
     */
    private static Map<UUID, Integer> chargeTime(Level level) {
        return level.isClientSide() ? clientChargeTime : serverChargeTime;
    }

    /**
     * Called only from the server-side branch of onUseTick, once the charge reaches the threshold.
     */
    private void sendBeam(Level level, Player player, ItemStack stack) {
        Vec3 origin = player.getEyePosition();
        Vec3 direction = player.getLookAngle().normalize();
        // The beam is a segment that starts at the eyes and ends 40 blocks along the normalized
        // look vector.
        Vec3 beamEnd = origin.add(direction.scale(BEAM_RANGE));

        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 2.0f, 1.0f);

        if (level instanceof ServerLevel serverLevel) {
            Simplyweapons.LOGGER.info("{} used celestial_blade's special ability", player.getName().getString());
            
            // Spawn particle beam
            WeaponParticleUtil.spawnAbilityBeam(serverLevel, player, WeaponParticleUtil.CELESTIAL_BLADE_DUST);

            // Places particles every 2 blocks: i = 0, 2, … 38 gives 20 points, the last one 2
            // blocks short of the end.
            for (int i = 0; i < BEAM_RANGE; i += 2) {
                Vec3 particlePos = origin.add(direction.scale(i));
                serverLevel.sendParticles(ParticleTypes.SONIC_BOOM, particlePos.x, particlePos.y, particlePos.z, 1, 0, 0, 0, 0);
                serverLevel.sendParticles(ParticleTypes.END_ROD, particlePos.x, particlePos.y, particlePos.z, 5, 0.3, 0.3, 0.3, 0.1);
            }

            // The box spans the segment's two ends, grown by 2 on every side. It only narrows the
            // candidates; the distance test below decides which ones are hit.
            AABB searchArea = new AABB(origin, beamEnd).inflate(BEAM_WIDTH);
            List<LivingEntity> targets = level.getEntitiesOfClass(LivingEntity.class, searchArea, e -> e != player);

            for (LivingEntity target : targets) {
                // Measures from a point half the eye height above the feet, about mid-body.
                Vec3 targetPos = target.position().add(0, target.getEyeHeight() / 2f, 0);
                Vec3 closestPoint = getClosestPointOnLine(origin, beamEnd, targetPos);
                // A target 1.5 blocks from the line is hit; one 2.5 blocks away is not, even if it
                // lies inside the box.
                if (closestPoint.distanceTo(targetPos) <= BEAM_WIDTH) {
                    // The damage counts as a player attack by the wielder.
                    target.hurtServer(serverLevel, level.damageSources().playerAttack(player), BEAM_DAMAGE);
                    serverLevel.sendParticles(ParticleTypes.EXPLOSION_EMITTER, target.getX(), target.getY() + 1, target.getZ(), 1, 0, 0, 0, 0);
                }
            }
        }
        
        // 20 × 26 = 520 ticks, which is 26 seconds. It is set after every beam, whether or not
        // anything was hit.
        player.getCooldowns().addCooldown(stack, 20 * 26);
    }

    /**
     * Projects p onto the segment from a to b: t is the fraction along ab, clamped to [0, 1] so
     * points past either end map to that end. With a=(0,0,0), b=(10,0,0) and p=(12,3,0), t = 1.2
     * clamps to 1, which gives (10,0,0).
     */
    private Vec3 getClosestPointOnLine(Vec3 a, Vec3 b, Vec3 p) {
        Vec3 ab = b.subtract(a);
        double t = p.subtract(a).dot(ab) / ab.lengthSqr();
        return a.add(ab.scale(Math.max(0.0, Math.min(1.0, t))));
    }

    @Override
    public int getUseDuration(ItemStack itemStack, LivingEntity livingEntity) {
        // 72000 ticks, so the use never ends by itself during a charge; firing or release ends it.
        return 20 * 60 * 60; // 1 hour
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack itemStack) {
        // Shows the bow-drawing pose while charging.
        return ItemUseAnimation.BOW;
    }
}
