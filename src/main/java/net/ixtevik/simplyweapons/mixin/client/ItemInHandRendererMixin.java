/*
 * Replaces the vanilla first-person attack swing with a custom sweep when a Claymore is rendered.
 * A static flag is raised at the start of submitArmWithItem and cleared at its end, so that
 * applyItemArmAttackTransform, called in between, knows which item is being drawn. While the flag
 * is set, the four vanilla rotations in that transform get a zero angle, and an eased yaw sweep
 * and downward tilt are applied afterward instead.
 */
package net.ixtevik.simplyweapons.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.ixtevik.simplyweapons.Simplyweapons;
import net.ixtevik.simplyweapons.item.ModItems;
import net.minecraft.client.renderer.FirstPersonHandsAndItemsRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FirstPersonHandsAndItemsRenderer.class)
public abstract class ItemInHandRendererMixin {

    /** True while a Claymore is being rendered in the current arm submission. */
    private static boolean simplyweapons$mirrorSwing = false;

    /**
     * Caps the per-call parameter logging at 40 lines, and is reset whenever the flag turns on
     * from off.
     */
    private static int simplyweapons$paramLogCount = 0;

    @Inject(method = "submitArmWithItem", at = @At("HEAD"))
    private void simplyweapons$onSubmitArmWithItemStart(PlayerRenderState playerState, FirstPersonHandsAndItemsRenderState handsState, float f1, float f2, InteractionHand hand, float f3, ItemStack stack, float f4, PoseStack poseStack, SubmitNodeCollector collector, int light, CallbackInfo ci) {
        // Read before overwriting, so the off-to-on transition can be detected for the one-time
        // log line.
        boolean wasMirroring = simplyweapons$mirrorSwing;
        simplyweapons$mirrorSwing = stack.is(ModItems.CLAYMORE);
        if (simplyweapons$mirrorSwing && !wasMirroring) {
            Simplyweapons.LOGGER.info("[claymore-debug] submitArmWithItem saw Claymore, attackAnimation={}", stack.getAttackAnimation());
            simplyweapons$paramLogCount = 0;
        }
        if (simplyweapons$mirrorSwing && simplyweapons$paramLogCount < 40) {
            Simplyweapons.LOGGER.info("[claymore-debug] params f1={}, f2={}, f3={}, f4={}, hand={}, attackHand={}", f1, f2, f3, f4, hand, handsState.attackHand);
            simplyweapons$paramLogCount++;
        }
    }

    @Inject(method = "submitArmWithItem", at = @At("TAIL"))
    private void simplyweapons$onSubmitArmWithItemEnd(PlayerRenderState playerState, FirstPersonHandsAndItemsRenderState handsState, float f1, float f2, InteractionHand hand, float f3, ItemStack stack, float f4, PoseStack poseStack, SubmitNodeCollector collector, int light, CallbackInfo ci) {
        // Cleared so that later hand renders keep the vanilla rotations unless they set the flag
        // again themselves.
        simplyweapons$mirrorSwing = false;
    }


    /**
     * Index 1 is the float angle of the first rotateDegrees call; the call still happens, but
     * rotating by 0 degrees leaves the pose unchanged.
     */
    @ModifyArg(
            method = "applyItemArmAttackTransform",
            at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/vertex/PoseStack;rotateDegrees(Lcom/mojang/math/Axis;F)V", ordinal = 0),
            index = 1
    )
    private float simplyweapons$zeroYawStart(float degrees) {
        return simplyweapons$mirrorSwing ? 0.0F : degrees;
    }

    /** Zero the angle of the second rotateDegrees call while a Claymore is swung. */
    @ModifyArg(
            method = "applyItemArmAttackTransform",
            at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/vertex/PoseStack;rotateDegrees(Lcom/mojang/math/Axis;F)V", ordinal = 1),
            index = 1
    )
    private float simplyweapons$zeroRoll(float degrees) {
        return simplyweapons$mirrorSwing ? 0.0F : degrees;
    }

    /** Zero the angle of the third rotateDegrees call while a Claymore is swung. */
    @ModifyArg(
            method = "applyItemArmAttackTransform",
            at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/vertex/PoseStack;rotateDegrees(Lcom/mojang/math/Axis;F)V", ordinal = 2),
            index = 1
    )
    private float simplyweapons$zeroChop(float degrees) {
        return simplyweapons$mirrorSwing ? 0.0F : degrees;
    }

    /**
     * Same for the fourth rotateDegrees call, which leaves all four vanilla rotations neutralised
     * for a Claymore.
     */
    @ModifyArg(
            method = "applyItemArmAttackTransform",
            at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/vertex/PoseStack;rotateDegrees(Lcom/mojang/math/Axis;F)V", ordinal = 3),
            index = 1
    )
    private float simplyweapons$zeroYawEnd(float degrees) {
        return simplyweapons$mirrorSwing ? 0.0F : degrees;
    }

    /**
     * Limits per-swing logging to 30 lines, and is reset by any arm transform that runs without a
     * Claymore.
     */
    private static int simplyweapons$logCount = 0;

    @Inject(method = "applyItemArmAttackTransform", at = @At("TAIL"))
    private void simplyweapons$applyClaymoreSwing(PoseStack poseStack, HumanoidArm arm, float attackTime, CallbackInfo ci) {
        if (!simplyweapons$mirrorSwing) {
            simplyweapons$logCount = 0;
            return;
        }

        // Negating the yaw mirrors the sweep direction for the left arm.
        int side = arm == HumanoidArm.RIGHT ? 1 : -1;

        // The tilt reaches its full 45 degrees within the first 35% of the swing, and smoothstep
        // 3t²-2t³ eases it in and out; for example, attackTime 0.175 gives t 0.5 and 22.5 degrees.
        float tiltProgress = Math.min(1.0F, Math.max(0.0F, attackTime / 0.35F));
        float tiltEase = tiltProgress * tiltProgress * (3.0F - 2.0F * tiltProgress);
        float tiltDegrees = 45.0F * tiltEase;

        // The sweep starts after 15% of the swing and runs from +70 to -70 degrees by its end; at
        // attackTime 0.5, t is about 0.41 and the ease about 0.37, giving about 18.3 degrees with
        // the tilt already at 45.
        float sweepProgress = Math.min(1.0F, Math.max(0.0F, (attackTime - 0.15F) / 0.85F));
        float sweepEase = sweepProgress * sweepProgress * (3.0F - 2.0F * sweepProgress);
        float sweepDegrees = 70.0F - 140.0F * sweepEase;

        if (simplyweapons$logCount < 30) {
            Simplyweapons.LOGGER.info("[claymore-debug] attackTime={}, side={}, sweepDegrees={}, tiltDegrees={}", attackTime, side, sweepDegrees, tiltDegrees);
            simplyweapons$logCount++;
        }

        // Yaw is applied before the tilt, so the tilt pitches the blade within the already swung
        // frame; swapping the order changes the arc.
        poseStack.rotateDegrees(Axis.YP, side * sweepDegrees);
        poseStack.rotateDegrees(Axis.XP, -tiltDegrees);
    }
}
