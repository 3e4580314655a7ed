/*
 * Draws the thrown frostbite axe as its own item model, enlarged and turning about its axis.
 * extractRenderState copies the entity's item, and an angle taken from the entity's age, into a
 * render state. submit reads only that state to place and draw the model, so the two calls must
 * run in that order for each frame.
 */
package net.ixtevik.simplyweapons.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.ixtevik.simplyweapons.item.FrostbiteAxeProjectileEntity;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Renders the thrown Frostbite Axe projectile as the axe item spinning in flight.
 */
public class FrostbiteAxeProjectileRenderer extends EntityRenderer<FrostbiteAxeProjectileEntity, FrostbiteAxeProjectileRenderState> {

    /**
     * At 40 degrees per tick the axe makes one full turn every 9 ticks, because 9 × 40 = 360.
     */
    private static final float SPIN_DEGREES_PER_TICK = 40.0F;

    private final ItemModelResolver itemModelResolver;

    public FrostbiteAxeProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemModelResolver = context.getItemModelResolver();
    }

    @Override
    public FrostbiteAxeProjectileRenderState createRenderState() {
        return new FrostbiteAxeProjectileRenderState();
    }

    @Override
    public void extractRenderState(FrostbiteAxeProjectileEntity entity, FrostbiteAxeProjectileRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        ItemStack stack = entity.getItemStack();
        // Uses the ground display context, the one used for items that lie in the world.
        this.itemModelResolver.updateForNonLiving(state.item, stack, ItemDisplayContext.GROUND, entity);
        // Adds the partial tick to the age so the spin stays smooth between ticks; at tick 10 and
        // half a tick the angle is (10 + 0.5) × 40 = 420 degrees. Once the axe is stuck in the
        // ground the angle is 0, so it rests in a fixed pose.
        state.spin = entity.isStuckInGround() ? 0.0F : (entity.tickCount + partialTick) * SPIN_DEGREES_PER_TICK;
    }

    @Override
    public void submit(FrostbiteAxeProjectileRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState cameraState) {
        // The push/pop pair keeps the scale and rotations inside this block, so super.submit
        // receives the pose stack as it was passed in.
        poseStack.pushPose();
        poseStack.scale(1.25F, 1.25F, 1.25F);
        // Turn the item sideways, then spin it around its own axis.
        poseStack.rotateDegrees(Axis.YP, 90.0F);
        poseStack.rotateDegrees(Axis.ZP, state.spin);
        // Light and outline colour come from base-class fields that super.extractRenderState
        // filled.
        state.item.submit(poseStack, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
        poseStack.popPose();
        super.submit(state, poseStack, collector, cameraState);
    }
}
