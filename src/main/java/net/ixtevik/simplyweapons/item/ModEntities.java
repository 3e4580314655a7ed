/*
 * Registers the frostbite axe projectile entity type when the class loads, and initialize() is the
 * hook that forces that load. The projectile's player constructor reads this field, so
 * registration must happen before any throw.
 */
package net.ixtevik.simplyweapons.item;

import net.ixtevik.simplyweapons.Simplyweapons;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class ModEntities {

    private static final ResourceKey<EntityType<?>> FROSTBITE_AXE_PROJECTILE_KEY = ResourceKey.create(
        Registries.ENTITY_TYPE,
        Identifier.fromNamespaceAndPath(Simplyweapons.MOD_ID, "frostbite_axe_projectile")
    );

    /**
     * The type is a 0.5-block cube in the MISC category, built through the constructor that takes
     * a type and a level. Clients track it within 4 chunks.
     */
    public static final EntityType<FrostbiteAxeProjectileEntity> FROSTBITE_AXE_PROJECTILE = Registry.register(
        BuiltInRegistries.ENTITY_TYPE,
        FROSTBITE_AXE_PROJECTILE_KEY,
        EntityType.Builder.<FrostbiteAxeProjectileEntity>of(
            FrostbiteAxeProjectileEntity::new,
            MobCategory.MISC
        )
        .sized(0.5f, 0.5f)
        .clientTrackingRange(4)
        .build(FROSTBITE_AXE_PROJECTILE_KEY)
    );

    public static void initialize() {}
}
