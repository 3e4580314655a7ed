/*
 * Checks what the mod leaves behind after start-up: the entries it adds to each built-in registry,
 * a data generation run that calls one entrypoint and writes no files, and the creative tab's
 * order, icon and title. It also checks that every registered item, effect and sound has matching
 * language, model or sound entries among the mod's assets. modPaths narrows a registry's ids to
 * the mod's namespace. asset and json read files under the mod's asset folder on the test
 * classpath.
 */
package net.ixtevik.simplyweapons;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.fabricmc.loader.stub.Launcher;
import net.ixtevik.simplyweapons.item.ModCreativeModeTabs;
import net.ixtevik.simplyweapons.item.ModItems;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

class LoadingTest {
    private static List<String> modPaths(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.namespace().equals(Simplyweapons.MOD_ID)).map(Identifier::path).toList();
    }

    private static InputStream asset(String path) {
        // Returns null for a file that does not exist, and the resource checks below assert
        // against that null.
        return LoadingTest.class.getClassLoader().getResourceAsStream("assets/simplyweapons/" + path);
    }

    private static JsonObject json(String path) throws IOException {
        try (InputStream in = asset(path)) {
            // For a missing file the stream is null, so building the reader fails before any
            // parsing starts.
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    @Test
    void modStartRegistersItemsProjectileTabSoundsAndEffects() {
        // Nineteen items: eleven weapons and eight crystals.
        assertEquals(19, modPaths(BuiltInRegistries.ITEM).size());
        assertEquals(List.of("frostbite_axe_projectile"), modPaths(BuiltInRegistries.ENTITY_TYPE));
        assertEquals(List.of("simply_weapons_tab"), modPaths(BuiltInRegistries.CREATIVE_MODE_TAB));
        assertEquals(6, modPaths(BuiltInRegistries.SOUND_EVENT).size());
        assertEquals(List.of("bleeding", "frostbite"), modPaths(BuiltInRegistries.MOB_EFFECT));
    }

    @Test
    void datagenRunCallsTheEntrypointAndWritesNothing(@TempDir Path output) throws Exception {
        // 1 is the number of fabric-datagen entrypoints that were listed and called.
        assertEquals(1, Launcher.runDatagen(output));
        try (Stream<Path> files = Files.list(output)) {
            assertEquals(0, files.count());
        }
    }

    @Test
    void creativeTabListsTheWeaponsThenTheCrystalsUnderTheHalberd() {
        CreativeModeTab tab = ModCreativeModeTabs.SIMPLY_WEAPONS_TAB;
        // The tab's display items are only filled once buildContents has run.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        assertEquals(List.of("halberd", "celestial_blade", "undead_spear", "warhammer", "elemental_lance", "bloodblade", "holy_blade",
                "golden_crown", "silver_crown", "frostbite_axe", "claymore", "blood_crystal", "celestial_crystal", "elemental_crystal",
                "frostbite_crystal", "holy_crystal", "medieval_crystal", "undead_crystal", "war_crystal"),
            tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).path()).toList());
        assertTrue(tab.getIconItem().is(ModItems.HALBERD));
        // The title is the untranslated key, which the language check at the end of the next test
        // looks up.
        assertEquals("itemGroup.simplyweapons.simply_weapons_tab", tab.getDisplayName().getString());
    }

    @Test
    void everyRegisteredNameHasItsResources() throws IOException {
        JsonObject lang = json("lang/en_us.json");
        JsonObject sounds = json("sounds.json");
        for (String item : modPaths(BuiltInRegistries.ITEM)) {
            // Each assertion message is the item's path, so a failure names the item that lacks
            // the resource.
            assertTrue(lang.has("item.simplyweapons." + item), item);
            assertNotNull(asset("items/" + item + ".json"), item);
            assertNotNull(asset("models/item/" + item + ".json"), item);
        }
        for (String effect : modPaths(BuiltInRegistries.MOB_EFFECT)) {
            assertTrue(lang.has("effect.simplyweapons." + effect), effect);
        }
        for (String sound : modPaths(BuiltInRegistries.SOUND_EVENT)) {
            // Keys in sounds.json are bare paths, without the namespace.
            assertTrue(sounds.has(sound), sound);
        }
        assertTrue(lang.has(ModCreativeModeTabs.SIMPLY_WEAPONS_TAB.getDisplayName().getString()));
    }
}
