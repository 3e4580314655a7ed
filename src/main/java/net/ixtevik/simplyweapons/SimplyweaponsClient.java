/*
 * Client-only entry point that binds the frostbite axe projectile's entity type to its renderer,
 * so the client can draw thrown axes.
 */
package net.ixtevik.simplyweapons;

import net.fabricmc.api.ClientModInitializer;
import net.ixtevik.simplyweapons.client.FrostbiteAxeProjectileRenderer;
import net.ixtevik.simplyweapons.item.ModEntities;
import net.minecraft.client.renderer.entity.EntityRenderers;

/**
 * Client-side initialization for Simply Weapons.
 */
public class SimplyweaponsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // The constructor reference is the provider; the game calls it with a renderer context to
        // build the renderer.
        EntityRenderers.register(ModEntities.FROSTBITE_AXE_PROJECTILE, FrostbiteAxeProjectileRenderer::new);
    }
}
