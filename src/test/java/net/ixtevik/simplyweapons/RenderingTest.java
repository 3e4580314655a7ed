/*
 * Checks the pose matrices the mod's rendering passes to the submit storage: for the thrown
 * Frostbite Axe while it flies and once it is stuck, and for the first-person arm swing of the
 * claymore compared with another item. Each helper renders into a new PoseStack and
 * SubmitNodeStorage and returns the pose of the first item submitted. rotations builds the
 * expected matrix by rotating in degrees about y, then z, then x. assertPose compares the two
 * matrices element by element within 1e-5.
 */
package net.ixtevik.simplyweapons;

import static net.ixtevik.simplyweapons.TestWorld.player;
import static org.junit.jupiter.api.Assertions.*;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import net.ixtevik.simplyweapons.client.FrostbiteAxeProjectileRenderState;
import net.ixtevik.simplyweapons.client.FrostbiteAxeProjectileRenderer;
import net.ixtevik.simplyweapons.item.FrostbiteAxeProjectileEntity;
import net.ixtevik.simplyweapons.item.ModEntities;
import net.ixtevik.simplyweapons.item.ModItems;
import net.minecraft.client.renderer.FirstPersonHandsAndItemsRenderer;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

class RenderingTest {
    private static Matrix4f rotations(float yDegrees, float zDegrees, float xDegrees) {
        // The order of rotation matters here, so the expected matrices must list their angles as
        // y, z, x.
        return new Matrix4f().rotateY((float) Math.toRadians(yDegrees)).rotateZ((float) Math.toRadians(zDegrees)).rotateX((float) Math.toRadians(xDegrees));
    }

    private static void assertPose(Matrix4f expected, Matrix4f actual) {
        assertTrue(expected.equals(actual, 1e-5f), actual::toString);
    }

    private static Matrix4f submitted(FrostbiteAxeProjectileRenderer renderer, FrostbiteAxeProjectileEntity axe) {
        FrostbiteAxeProjectileRenderState state = renderer.createRenderState();
        // 0.5 is the partial tick, the fraction of a tick between the last tick and the frame.
        renderer.extractRenderState(axe, state, 0.5f);
        SubmitNodeStorage storage = new SubmitNodeStorage();
        renderer.submit(state, new PoseStack(), storage, new CameraRenderState());
        return storage.items.get(0).pose();
    }

    private static Matrix4f submittedArm(FirstPersonHandsAndItemsRenderer renderer, InteractionHand hand, Item item, float attackTime) {
        SubmitNodeStorage storage = new SubmitNodeStorage();
        renderer.submitArmWithItem(new PlayerRenderState(), new FirstPersonHandsAndItemsRenderState(), 0, 0, hand, attackTime,
            new ItemStack(item), 0, new PoseStack(), storage, 0);
        return storage.items.get(0).pose();
    }

    @Test
    void thrownAxeRendersBiggerTurnedAndSpinningUntilStuck() {
        // The renderer map is built from the registered providers; assertInstanceOf fails unless
        // the axe's entity type got the mod's own renderer.
        var renderer = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context()).get(ModEntities.FROSTBITE_AXE_PROJECTILE);
        FrostbiteAxeProjectileRenderer axeRenderer = assertInstanceOf(FrostbiteAxeProjectileRenderer.class, renderer);
        ServerLevel level = new ServerLevel();
        Player owner = player(level, 0, 0, ModItems.FROSTBITE_AXE);
        FrostbiteAxeProjectileEntity axe = new FrostbiteAxeProjectileEntity(level, owner, owner.getMainHandItem());
        axe.tickCount = 10;
        // Ten ticks plus the 0.5 partial tick give 10.5, and the expected 420 degrees about z
        // equals 40 degrees for each of them. This sits on top of a 1.25 scale and a 90-degree
        // turn about y.
        assertPose(new Matrix4f().scale(1.25f).mul(rotations(90, 420, 0)), submitted(axeRenderer, axe));
        axe.setPos(0, 0.5, 0);
        axe.setDeltaMovement(new Vec3(0, -1, 0));
        // Placed half a block up and falling one block per tick, the axe lands after this single
        // tick. After that the expected z spin is 0, while the scale and the y turn stay the same.
        axe.tick();
        assertPose(new Matrix4f().scale(1.25f).mul(rotations(90, 0, 0)), submitted(axeRenderer, axe));
    }

    @Test
    void claymoreSwingReplacesTheVanillaRotationsOtherItemsKeepThem() {
        FirstPersonHandsAndItemsRenderer renderer = new FirstPersonHandsAndItemsRenderer();
        // At attackTime 1.0 the claymore turns -70 degrees about y in the main hand and +70 in the
        // off hand, a mirror image, each with -45 about x.
        assertPose(rotations(-70, 0, -45), submittedArm(renderer, InteractionHand.MAIN_HAND, ModItems.CLAYMORE, 1.0f));
        assertPose(rotations(70, 0, -45), submittedArm(renderer, InteractionHand.OFF_HAND, ModItems.CLAYMORE, 1.0f));
        // The halberd keeps the usual swing: at attackTime 0.5 the expected angles are 25, -20 and
        // -80, followed by a further -45 about y.
        assertPose(rotations(25, -20, -80).rotateY((float) Math.toRadians(-45)), submittedArm(renderer, InteractionHand.MAIN_HAND, ModItems.HALBERD, 0.5f));
    }
}
