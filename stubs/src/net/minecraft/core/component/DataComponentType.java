// Minecraft stand-in: the key of an item stack component.
package net.minecraft.core.component;

public class DataComponentType<T> {
}
