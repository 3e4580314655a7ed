// Minecraft stand-in: records each submitted item with its pose; draws nothing.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class SubmitNodeStorage implements SubmitNodeCollector {
    public final List<ItemSubmit> items = new ArrayList<>();

    @Override
    public void submitItem(PoseStack poseStack, ItemDisplayContext context, int light, int overlay, int outlineColor, ItemStack stack) {
        // Light, overlay and outline colour are dropped; only pose, context and stack are kept.
        items.add(new ItemSubmit(new Matrix4f(poseStack.last().pose()), context, stack));
    }

    public record ItemSubmit(Matrix4f pose, ItemDisplayContext context, ItemStack stack) {
    }
}
