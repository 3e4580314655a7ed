/*
 * Registers the mod's nineteen items, eleven weapons and eight crystals, into the game's item
 * registry and keeps each one as a static constant. Every field initializer calls register.
 * register builds a key under the mod's namespace, passes the factory a properties object already
 * holding that key, and registers whatever item the factory returns. All of this runs once, in
 * declaration order, when the class is first initialized.
 */
package net.ixtevik.simplyweapons.item;

import java.util.function.Function;

import net.ixtevik.simplyweapons.Simplyweapons;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

/**
 * Loading this class registers every item; initialize() exists only to force that load.
 */
public class ModItems {

    // Weapons
    public static final Item HALBERD = register("halberd", HalberdItem::new);
    public static final Item CELESTIAL_BLADE = register("celestial_blade", CelestialBladeItem::new);
    public static final Item UNDEAD_SPEAR = register("undead_spear", Item::new);
    public static final Item WARHAMMER = register("warhammer", Item::new);
    public static final Item ELEMENTAL_LANCE = register("elemental_lance", ElementalLanceItem::new);
    public static final Item BLOODBLADE = register("bloodblade", BloodbladeItem::new);
    public static final Item HOLY_BLADE = register("holy_blade", Item::new);
    public static final Item GOLDEN_CROWN = register("golden_crown", Item::new);
    public static final Item SILVER_CROWN = register("silver_crown", Item::new);
    public static final Item FROSTBITE_AXE = register("frostbite_axe", FrostbiteAxeItem::new);
    public static final Item CLAYMORE = register("claymore", Item::new);

    // Upgrade Crystals
    public static final Item BLOOD_CRYSTAL = register("blood_crystal", Item::new);
    public static final Item CELESTIAL_CRYSTAL = register("celestial_crystal", Item::new);
    public static final Item ELEMENTAL_CRYSTAL = register("elemental_crystal", Item::new);
    public static final Item FROSTBITE_CRYSTAL = register("frostbite_crystal", Item::new);
    public static final Item HOLY_CRYSTAL = register("holy_crystal", Item::new);
    public static final Item MEDIEVAL_CRYSTAL = register("medieval_crystal", Item::new);
    public static final Item UNDEAD_CRYSTAL = register("undead_crystal", Item::new);
    public static final Item WAR_CRYSTAL = register("war_crystal", Item::new);

    /**
     * The properties carry the item's key, which the item reads while it is built.
     */
    private static Item register(String name, Function<Item.Properties, Item> factory) {
        // The name becomes the path of the id, so "halberd" is stored as halberd in the mod's
        // namespace. LoadingTest looks up the language, item and model resources under that same
        // path.
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(Simplyweapons.MOD_ID, name));
        // The same key goes both into the properties and into the registration, so the id the item
        // holds always matches the entry it is stored under.
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
    }

    /**
     * Calling this a second time does nothing more, because Java runs a class's static
     * initializers only once.
     */
    public static void initialize() {}
}
