/*
 * Per-frame snapshot that the projectile renderer fills from the entity and later draws from: the
 * resolved item model plus a spin angle in degrees.
 */
package net.ixtevik.simplyweapons.client;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;

public class FrostbiteAxeProjectileRenderState extends EntityRenderState {
    public final ItemStackRenderState item = new ItemStackRenderState();
    public float spin;
}
