/*
 * Registers a single creative tab when the class is first loaded, placing it in the top row at
 * column 0 with the halberd as its icon. Calling the empty initialize() is what forces that class
 * load. The tab lists the weapons first, then the upgrade crystals, in the order they are
 * accepted.
 */
package net.ixtevik.simplyweapons.item;

import net.ixtevik.simplyweapons.Simplyweapons;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;

public class ModCreativeModeTabs {

    /**
     * The key gives the tab a stable namespaced id that other code can reference.
     */
    public static final ResourceKey<CreativeModeTab> SIMPLY_WEAPONS_TAB_KEY = ResourceKey.create(
        Registries.CREATIVE_MODE_TAB,
        Identifier.fromNamespaceAndPath(Simplyweapons.MOD_ID, "simply_weapons_tab")
    );

    /**
     * Both the icon and the contents are lambdas, so ModItems is only read when the tab is drawn
     * or filled, not while this class is initialising.
     */
    public static final CreativeModeTab SIMPLY_WEAPONS_TAB = Registry.register(
        BuiltInRegistries.CREATIVE_MODE_TAB,
        SIMPLY_WEAPONS_TAB_KEY,
        CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
            .title(Component.translatable("itemGroup.simplyweapons.simply_weapons_tab"))
            .icon(() -> ModItems.HALBERD.getDefaultInstance())
            .displayItems((itemDisplayParameters, output) -> {

                // All Weapons
                output.accept(ModItems.HALBERD);
                // Items show up in the tab in exactly the order they are accepted here.
                output.accept(ModItems.CELESTIAL_BLADE);
                output.accept(ModItems.UNDEAD_SPEAR);
                output.accept(ModItems.WARHAMMER);
                output.accept(ModItems.ELEMENTAL_LANCE);
                output.accept(ModItems.BLOODBLADE);
                output.accept(ModItems.HOLY_BLADE);
                output.accept(ModItems.GOLDEN_CROWN);
                output.accept(ModItems.SILVER_CROWN);
                output.accept(ModItems.FROSTBITE_AXE);
                output.accept(ModItems.CLAYMORE);

                // Upgrade Crystals
                output.accept(ModItems.BLOOD_CRYSTAL);
                output.accept(ModItems.CELESTIAL_CRYSTAL);
                output.accept(ModItems.ELEMENTAL_CRYSTAL);
                output.accept(ModItems.FROSTBITE_CRYSTAL);
                output.accept(ModItems.HOLY_CRYSTAL);
                output.accept(ModItems.MEDIEVAL_CRYSTAL);
                output.accept(ModItems.UNDEAD_CRYSTAL);
                output.accept(ModItems.WAR_CRYSTAL);
            })
            .build()
    );

    /**
     * Has no body; calling it only triggers the static registration above.
     */
    public static void initialize() {}
}
