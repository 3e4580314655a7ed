// Minecraft stand-in: what an entity renderer reads in a frame.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public int lightCoords;
    public int outlineColor;
}
