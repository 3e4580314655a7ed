/*
 * Common entry point that the Fabric loader calls at startup. It calls each registration class in
 * turn so that their static fields register the items, entities, creative tabs, sounds and
 * effects, and then it logs one line.
 */
package net.ixtevik.simplyweapons;

import net.fabricmc.api.ModInitializer;
import net.ixtevik.simplyweapons.effect.ModEffects;
import net.ixtevik.simplyweapons.item.ModCreativeModeTabs;
import net.ixtevik.simplyweapons.item.ModEntities;
import net.ixtevik.simplyweapons.item.ModItems;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Simplyweapons implements ModInitializer {
	public static final String MOD_ID = "simplyweapons";

	/**
	 * Logger named after the mod id; the item classes also use it for their ability messages.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		ModItems.initialize();
		ModEntities.initialize();
		ModCreativeModeTabs.initialize();
		ModSounds.initialize();
		ModEffects.initialize();
		LOGGER.info("Simply Weapons initialized!");
	}
}
