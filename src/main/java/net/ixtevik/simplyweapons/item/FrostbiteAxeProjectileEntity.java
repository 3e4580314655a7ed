/*
 * A thrown axe that moves itself each tick with drag and gravity, damages and freezes at most one
 * living entity, and then either flies back to its owner or sticks in terrain depending on the
 * Loyalty level of the stack it carries. Three server-side flags decide which branch tick takes:
 * returning, in ground, and already dealt damage. The first two are mirrored into synced data so
 * clients can read them. The carried stack lives in synced data and is what a player gets back on
 * pickup or return. Loyalty is only read on a ServerLevel, so elsewhere it counts as zero.
 */
package net.ixtevik.simplyweapons.item;

import net.ixtevik.simplyweapons.effect.ModEffects;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Prediction;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Projectile version of the Frostbite Axe.
 * Behaves like a Trident:
 * - Thrown in a direction and flies with gravity
 * - Deals damage + freeze effect on hit entity
 * - Sticks in blocks
 * - Can be picked up by hand when stuck or returning
 * - Loyalty: returns to owner
 */
public class FrostbiteAxeProjectileEntity extends Projectile implements ItemSupplier {

    /**
     * Synced copy of the thrown stack, defaulting to EMPTY; getItem hands it out as the
     * ItemSupplier item, and every pickup or return path gives back this stack.
     */
    private static final EntityDataAccessor<ItemStack> DATA_ITEM =
        SynchedEntityData.defineId(FrostbiteAxeProjectileEntity.class, EntityDataSerializers.ITEM_STACK);
    /**
     * Written whenever returningToOwner changes, but tick reads the plain field rather than this
     * value.
     */
    private static final EntityDataAccessor<Boolean> DATA_RETURNING =
        SynchedEntityData.defineId(FrostbiteAxeProjectileEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Client-visible mirror of inGround, which isStuckInGround reads.
     */
    private static final EntityDataAccessor<Boolean> DATA_IN_GROUND =
        SynchedEntityData.defineId(FrostbiteAxeProjectileEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Applied once per free-flight tick, drag first and then gravity: a motion of (1, 0, 0)
     * becomes (0.99, -0.05, 0).
     */
    private static final float GRAVITY = 0.05f;
    private static final float DRAG = 0.99f;
    /**
     * Duration in ticks of both hit effects, which is 2 seconds at 20 ticks per second.
     */
    private static final int FREEZE_TICKS = 40;
    private static final float THROW_DAMAGE = 8.0f;

    private boolean returningToOwner = false;
    private boolean inGround = false;
    /**
     * Once true it is never cleared, so the entity sweep in tick runs only until the first entity
     * hit.
     */
    private boolean hasDealtDamage = false;

    public FrostbiteAxeProjectileEntity(EntityType<? extends FrostbiteAxeProjectileEntity> type, Level level) {
        super(type, level);
    }

    /**
     * The stack is copied so the entity does not share the thrower's instance. The axe spawns just
     * below eye level with no motion, so the caller must give it velocity.
     */
    public FrostbiteAxeProjectileEntity(Level level, Player owner, ItemStack stack) {
        super(ModEntities.FROSTBITE_AXE_PROJECTILE, level);
        this.setOwner(owner);
        this.setItemStack(stack.copy());
        this.setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_ITEM, ItemStack.EMPTY);
        builder.define(DATA_RETURNING, false);
        builder.define(DATA_IN_GROUND, false);
    }

    public boolean isStuckInGround() {
        return this.entityData.get(DATA_IN_GROUND);
    }

    public ItemStack getItemStack() {
        return this.entityData.get(DATA_ITEM);
    }

    public void setItemStack(ItemStack stack) {
        this.entityData.set(DATA_ITEM, stack);
    }

    @Override
    public ItemStack getItem() {
        return getItemStack();
    }

    /**
     * The order matters: returning short-circuits everything, a grounded axe stays put, entities
     * are tested before blocks along the same step, and position is only integrated when no block
     * was hit.
     */
    @Override
    public void tick() {
        super.tick();

        if (this.level() instanceof ServerLevel serverLevel) {
            spawnTrailParticles(serverLevel);
        }

        if (this.returningToOwner) {
            handleReturn();
            return;
        }

        if (this.inGround) {
            return;
        }

        Vec3 motion = this.getDeltaMovement();
        Vec3 pos = this.position();

        if (!this.hasDealtDamage) {
            // This sweeps the segment this tick's motion will cover, using a box widened by one
            // block. The owner is excluded, so a fresh throw cannot hit its thrower.
            EntityHitResult entityHit = ProjectileUtil.getEntityHitResult(
                this, pos, pos.add(motion),
                this.getBoundingBox().expandTowards(motion).inflate(1.0),
                e -> !e.isSpectator() && e != this.getOwner() && e.isPickable(),
                Double.MAX_VALUE
            );
            if (entityHit != null) {
                onHitEntity(entityHit);
                // With Loyalty the hit has already switched to returning. Without it, motion is
                // re-read because the hit reversed it, so the block clip below uses the bounced
                // velocity.
                if (this.returningToOwner) return;
                motion = this.getDeltaMovement();
            }
        }

        // The ray ignores fluids, so the axe flies through water and lava unhindered.
        BlockHitResult blockHit = this.level().clip(new ClipContext(
            pos, pos.add(motion),
            ClipContext.Block.COLLIDER,
            ClipContext.Fluid.NONE,
            this
        ));

        if (blockHit.getType() != HitResult.Type.MISS) {
            // The axe is snapped to the hit point and the tick ends without moving or applying
            // gravity.
            onHitBlock(blockHit);
            return;
        }

        this.setDeltaMovement(motion.scale(DRAG).add(0, -GRAVITY, 0));
        this.move(MoverType.SELF, this.getDeltaMovement());

        // Check ground collision
        if (this.onGround() || this.horizontalCollision || this.verticalCollision) {
            // This catches contacts the centre ray missed but the bounding-box move ran into, such
            // as clipping a wall edge.
            handleTerrainImpact();
        }
    }

    /**
     * Damage and effects apply only on the server and only to living targets, but the hit is
     * recorded for any entity. Without Loyalty the velocity is reversed and cut to 5 %: (1.0,
     * -0.2, 0) becomes (-0.05, 0.01, 0).
     */
    protected void onHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();

        if (this.level() instanceof ServerLevel serverLevel) {
            if (target instanceof LivingEntity living) {
                living.hurtServer(
                    serverLevel,
                    serverLevel.damageSources().thrown(this, this.getOwner()),
                    THROW_DAMAGE
                );
                living.addEffect(new MobEffectInstance(ModEffects.FROSTBITE, FREEZE_TICKS, 1));
                living.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, FREEZE_TICKS, 127));
                // Pushes the freeze counter 20 ticks past the target's threshold, so it starts
                // fully frozen.
                living.setTicksFrozen(living.getTicksRequiredToFreeze() + 20);
                spawnImpactParticles(serverLevel, target.getX(), target.getY() + target.getBbHeight() / 2, target.getZ());
            }
        }

        this.hasDealtDamage = true;

        if (this.getLoyaltyLevel() > 0) {
            startReturning();
        } else {
            this.setDeltaMovement(this.getDeltaMovement().scale(-0.05));
        }
    }

    protected void onHitBlock(BlockHitResult result) {
        this.setPos(result.getLocation());
        handleTerrainImpact();
    }

    /**
     * Shared by block hits and move collisions: Loyalty sends the axe back, anything else leaves
     * it stuck.
     */
    private void handleTerrainImpact() {
        if (getLoyaltyLevel() > 0) {
            startReturning();
        } else {
            landInGround();
        }
    }

    /**
     * After this, tick returns before any movement, so the axe stays at rest until it is picked
     * up.
     */
    private void landInGround() {
        this.inGround = true;
        this.entityData.set(DATA_IN_GROUND, true);
        this.setDeltaMovement(Vec3.ZERO);
    }

    @Override
    public void playerTouch(Player player) {
        // Pick up when stuck in ground or returning to the correct owner
        if (this.level().isClientSide() || (!this.inGround && !this.returningToOwner)) {
            return;
        }
        // An owner that cannot be resolved lets any player take the axe; a known owner restricts
        // pickup to that player.
        Entity owner = this.getOwner();
        if (owner != null && owner != player) return;

        ItemStack stack = getItemStack();
        if (stack.isEmpty()) return;

        // Players with infinite materials take it without a new stack; otherwise the axe stays
        // unless the inventory accepts the copy.
        if (player.hasInfiniteMaterials() || player.getInventory().add(stack.copy())) {
            player.take(this, 1);
            this.discard();
        }
    }

    private void startReturning() {
        this.returningToOwner = true;
        this.entityData.set(DATA_RETURNING, true);
    }

    private void handleReturn() {
        Entity owner = this.getOwner();
        // With no living owner, the entity is removed together with the stack it carries.
        if (owner == null || !owner.isAlive()) {
            this.discard();
            return;
        }

        // Higher loyalty = faster flight towards owner
        double speed = 1.0 + (getLoyaltyLevel() * 0.5);
        // Speed grows by 0.5 per Loyalty level: level 3 gives 2.5 blocks per tick straight at the
        // owner's eyes. Position is set directly, bypassing collision, so the axe passes through
        // blocks.
        Vec3 dir = owner.getEyePosition().subtract(this.position()).normalize().scale(speed);
        this.setDeltaMovement(dir);
        this.setPos(this.position().add(this.getDeltaMovement()));

        // Measured to the eyes it flies at; from the feet it would hover at head height forever.
        if (this.position().distanceTo(owner.getEyePosition()) < 1.5) {
            // A non-player owner gets no stack; the entity is simply discarded.
            if (owner instanceof Player player) {
                ItemStack stack = getItemStack();
                if (!stack.isEmpty()) {
                    // When the inventory is full, the stack is dropped at the player instead.
                    if (!player.getInventory().add(stack)) {
                        player.drop(stack, false, Prediction.SERVER_ONLY);
                    }
                }
            }
            this.discard();
        }
    }

    /** Spawns flight trail particles while the axe is moving. */
    private void spawnTrailParticles(ServerLevel sl) {
        // The trail runs only during free flight; a returning or grounded axe emits nothing.
        if (this.returningToOwner || this.inGround) return;
        Vec3 pos = this.position();
        // Frost dust trail — light blue
        DustParticleOptions frostDust = new DustParticleOptions(0xFF4CEFFF, 1.2f);
        sl.sendParticles(frostDust, true, true, pos.x, pos.y, pos.z, 3, 0.1, 0.1, 0.1, 0.0);
        // Snowflake sprinkle
        DustParticleOptions whiteDust = new DustParticleOptions(0xFFFFFFFF, 0.8f);
        sl.sendParticles(whiteDust, true, true, pos.x, pos.y, pos.z, 2, 0.15, 0.15, 0.15, 0.05);
        sl.sendParticles(ParticleTypes.SNOWFLAKE, true, true, pos.x, pos.y, pos.z, 2, 0.10, 0.10, 0.10, 0.02);
    }

    /** Spawns impact burst particles on hit. */
    private void spawnImpactParticles(ServerLevel sl, double x, double y, double z) {
        // Impact burst: four layered puffs plus a flat ring of frost at radius 1 around the hit
        // point.
        DustParticleOptions frostDust = new DustParticleOptions(0xFF4CEFFF, 2.0f);
        DustParticleOptions whiteDust = new DustParticleOptions(0xFFFFFFFF, 1.5f);
        // Big burst of frost and white
        sl.sendParticles(frostDust,            true, true, x, y, z, 30, 0.5, 0.5, 0.5, 0.10);
        sl.sendParticles(whiteDust,            true, true, x, y, z, 20, 0.4, 0.4, 0.4, 0.10);
        sl.sendParticles(ParticleTypes.SNOWFLAKE, true, true, x, y, z, 25, 0.5, 0.5, 0.5, 0.05);
        sl.sendParticles(ParticleTypes.ITEM_SNOWBALL, true, true, x, y, z, 15, 0.3, 0.3, 0.3, 0.20);
        // Ring of frost around impact point
        for (int i = 0; i < 12; i++) {
            // Twelve points spaced 30 degrees apart: i = 3 gives an angle of π/2, so an offset of
            // (0, 1) places particles one block along +z.
            double angle = 2 * Math.PI * i / 12;
            double rx = Math.cos(angle) * 1.0;
            double rz = Math.sin(angle) * 1.0;
            sl.sendParticles(frostDust, true, true, x + rx, y, z + rz, 4, 0.10, 0.20, 0.10, 0.0);
        }
    }

    /**
     * Resolves the Loyalty enchantment holder through the server registry. An empty stack, a
     * non-server level, a missing registry or a missing entry all yield 0.
     */
    private int getLoyaltyLevel() {
        ItemStack stack = getItemStack();
        if (stack.isEmpty()) return 0;
        if (this.level() instanceof ServerLevel sl) {
            var reg = sl.registryAccess().lookup(Registries.ENCHANTMENT);
            if (reg.isEmpty()) return 0;
            return reg.get().get(Enchantments.LOYALTY)
                .map(h -> EnchantmentHelper.getItemEnchantmentLevel(h, stack))
                .orElse(0);
        }
        return 0;
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        this.setItemStack(input.read("Item", ItemStack.CODEC).orElse(ItemStack.EMPTY));
        this.returningToOwner = input.getBooleanOr("Returning", false);
        this.inGround = input.getBooleanOr("InGround", false);
        this.hasDealtDamage = input.getBooleanOr("DealtDamage", false);
        // The flags are pushed back into synced data so clients see the restored state right after
        // loading.
        this.entityData.set(DATA_RETURNING, this.returningToOwner);
        this.entityData.set(DATA_IN_GROUND, this.inGround);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        ItemStack stack = getItemStack();
        // An empty stack is left out of the save, and reading falls back to EMPTY.
        if (!stack.isEmpty()) {
            output.store("Item", ItemStack.CODEC, stack);
        }
        output.putBoolean("Returning", this.returningToOwner);
        output.putBoolean("InGround", this.inGround);
        output.putBoolean("DealtDamage", this.hasDealtDamage);
    }
}
