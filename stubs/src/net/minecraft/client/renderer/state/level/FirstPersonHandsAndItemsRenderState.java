// Minecraft stand-in.
package net.minecraft.client.renderer.state.level;

import net.minecraft.world.InteractionHand;

public class FirstPersonHandsAndItemsRenderState {
    public InteractionHand attackHand = InteractionHand.MAIN_HAND;
}
