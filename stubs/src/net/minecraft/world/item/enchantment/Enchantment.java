// Minecraft stand-in: an enchantment, known by its registry key.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
