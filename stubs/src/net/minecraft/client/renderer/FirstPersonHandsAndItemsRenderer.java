// Minecraft stand-in: poses the held item in first person and submits it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class FirstPersonHandsAndItemsRenderer {
    public void submitArmWithItem(PlayerRenderState playerState, FirstPersonHandsAndItemsRenderState handsState, float partialTick, float xRot,
            InteractionHand hand, float attackTime, ItemStack stack, float equipProgress, PoseStack poseStack, SubmitNodeCollector collector, int light) {
        // The game maps hands to arms by the player's main arm.
        boolean right = hand == InteractionHand.MAIN_HAND;
        poseStack.pushPose();
        applyItemArmAttackTransform(poseStack, right ? HumanoidArm.RIGHT : HumanoidArm.LEFT, attackTime);
        collector.submitItem(poseStack, right ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND,
            light, OverlayTexture.NO_OVERLAY, 0, stack);
        poseStack.popPose();
    }

    /** The swing: a yaw, a roll, a chop and a yaw back, following attackTime from 0 to 1. */
    private void applyItemArmAttackTransform(PoseStack poseStack, HumanoidArm arm, float attackTime) {
        int side = arm == HumanoidArm.RIGHT ? 1 : -1;
        // One curve, sin(π·t), drives every turn; the game uses sin(π·t²) for yaw, sin(π·√t) for
        // roll and chop.
        float swing = (float) Math.sin(Math.PI * attackTime);
        poseStack.rotateDegrees(Axis.YP, side * (45.0F - 20.0F * swing));
        poseStack.rotateDegrees(Axis.ZP, side * -20.0F * swing);
        poseStack.rotateDegrees(Axis.XP, -80.0F * swing);
        poseStack.rotateDegrees(Axis.YP, side * -45.0F);
    }
}
