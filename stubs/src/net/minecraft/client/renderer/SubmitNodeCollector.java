// Minecraft stand-in: what a renderer submits for drawing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public interface SubmitNodeCollector {
    void submitItem(PoseStack poseStack, ItemDisplayContext context, int light, int overlay, int outlineColor, ItemStack stack);
}
