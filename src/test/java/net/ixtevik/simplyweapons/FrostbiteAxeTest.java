/*
 * Checks the thrown Frostbite Axe from start to finish: the throw from the main hand, the hit on a
 * target five blocks ahead, sticking in the ground, pickup by the owner alone, return under
 * Loyalty, and saving and loading a stuck axe. Each test starts with a fresh level, an owner
 * holding the axe at the origin and an empty-handed target at z 5. throwAxe enchants the held
 * stack if asked, uses it, and returns the projectile spawned near the owner. tick advances the
 * level a given number of times.
 */
package net.ixtevik.simplyweapons;

import static net.ixtevik.simplyweapons.TestWorld.player;
import static net.ixtevik.simplyweapons.TestWorld.tick;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.ixtevik.simplyweapons.effect.ModEffects;
import net.ixtevik.simplyweapons.item.FrostbiteAxeProjectileEntity;
import net.ixtevik.simplyweapons.item.ModEntities;
import net.ixtevik.simplyweapons.item.ModItems;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.storage.TagValueOutput;

class FrostbiteAxeTest {
    private final ServerLevel level = new ServerLevel();
    private final Player owner = player(level, 0, 0, ModItems.FROSTBITE_AXE);
    private final Player target = player(level, 0, 5, null);

    private FrostbiteAxeProjectileEntity throwAxe(int loyalty) {
        ItemStack axe = owner.getMainHandItem();
        if (loyalty > 0) {
            axe.enchant(level.registryAccess().lookup(Registries.ENCHANTMENT).orElseThrow().get(Enchantments.LOYALTY).orElseThrow(), loyalty);
        }
        assertEquals(InteractionResult.SUCCESS, axe.use(level, owner, MAIN_HAND));
        // Searches two blocks around the owner for the projectile; get(0) throws if the throw
        // spawned none.
        return level.getEntitiesOfClass(FrostbiteAxeProjectileEntity.class, owner.getBoundingBox().inflate(2), e -> true).get(0);
    }

    @Test
    void throwSpawnsTheAxeAheadAtSpeedThreeAndTakesItFromTheHand() {
        FrostbiteAxeProjectileEntity axe = throwAxe(0);
        // The axe starts one block ahead at z 1 and moves 3 blocks per tick, so it is at z 4 after
        // one tick and past the target at z 5 after two.
        assertEquals(1.0, axe.getZ(), 1e-9);
        assertEquals(3.0, axe.getDeltaMovement().z, 1e-9);
        assertTrue(owner.getMainHandItem().isEmpty());
        owner.setItemInHand(MAIN_HAND, new ItemStack(ModItems.FROSTBITE_AXE));
        // A new axe put straight back into the hand gives PASS rather than SUCCESS, so it cannot
        // be thrown again right away.
        assertEquals(InteractionResult.PASS, owner.getMainHandItem().use(level, owner, MAIN_HAND));
    }

    @Test
    void hitFreezesTheTargetThenTheAxeSticksForItsOwnerToPickUp() {
        FrostbiteAxeProjectileEntity axe = throwAxe(0);
        tick(level, 2);
        // Health falls from the default 20 to 12, so the hit does 8 damage.
        assertEquals(12, target.getHealth());
        assertEquals(1, target.getEffect(ModEffects.FROSTBITE).getAmplifier());
        assertEquals(127, target.getEffect(MobEffects.SLOWNESS).getAmplifier());
        // Besides the frostbite effect at amplifier 1 and slowness at 127, the target also gets
        // 160 frozen ticks.
        assertEquals(160, target.getTicksFrozen());
        // Forty more ticks let the axe fall and lodge at y 0.
        tick(level, 40);
        assertTrue(axe.isStuckInGround());
        assertEquals(0, axe.getY());
        target.setPos(axe.getX(), 0, axe.getZ());
        // The target standing on the axe for a tick does not take it; the owner picks it up on the
        // next tick.
        tick(level, 1);
        assertFalse(axe.isRemoved());
        owner.setPos(axe.getX(), 0, axe.getZ());
        tick(level, 1);
        assertTrue(axe.isRemoved());
        assertEquals(1, owner.getInventory().countItem(ModItems.FROSTBITE_AXE));
        // The axe ends up in the owner's inventory only.
        assertEquals(0, target.getInventory().countItem(ModItems.FROSTBITE_AXE));
    }

    @Test
    void loyalAxeComesBackIntoTheInventory() {
        FrostbiteAxeProjectileEntity axe = throwAxe(3);
        // With Loyalty 3 the axe is back in the inventory within 20 ticks, even though it never
        // hit anything to stick in.
        tick(level, 20);
        assertTrue(axe.isRemoved());
        assertEquals(1, owner.getInventory().countItem(ModItems.FROSTBITE_AXE));
    }

    @Test
    void loyalAxeIsDroppedAtAnOwnerWithAFullInventory() {
        for (int i = 0; i < 36; i++) owner.getInventory().add(new ItemStack(ModItems.WAR_CRYSTAL));
        FrostbiteAxeProjectileEntity axe = throwAxe(3);
        tick(level, 20);
        assertTrue(axe.isRemoved());
        // When the owner has no room, the returning axe becomes exactly one dropped item entity
        // within two blocks of the owner.
        assertEquals(1, level.getEntitiesOfClass(ItemEntity.class, owner.getBoundingBox().inflate(2), e -> e.getItem().is(ModItems.FROSTBITE_AXE)).size());
    }

    @Test
    void loyalAxeIsGoneWhenItsOwnerIs() {
        FrostbiteAxeProjectileEntity axe = throwAxe(3);
        tick(level, 2);
        owner.discard();
        // After the owner is discarded mid-flight, the loyal axe removes itself on the next tick
        // instead of staying in the world.
        tick(level, 1);
        assertTrue(axe.isRemoved());
    }

    @Test
    void stuckAxeKeepsItsStateThroughSaveAndLoad() {
        FrostbiteAxeProjectileEntity axe = throwAxe(0);
        // 42 ticks are two to reach the target and forty to stick, as in the pickup test.
        tick(level, 42);
        TagValueOutput data = new TagValueOutput();
        axe.saveWithoutId(data);
        FrostbiteAxeProjectileEntity loaded = ModEntities.FROSTBITE_AXE_PROJECTILE.create(level, EntitySpawnReason.LOAD);
        // The entity is created directly from the registered type, so the saved data needs no type
        // id.
        loaded.load(data);
        assertTrue(loaded.isStuckInGround());
        assertTrue(loaded.getItemStack().is(ModItems.FROSTBITE_AXE));
        // The owner is resolved back to the same player object in the level.
        assertSame(owner, loaded.getOwner());
    }
}
