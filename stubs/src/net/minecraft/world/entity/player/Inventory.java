// Minecraft stand-in: 36 slots; a stack goes into the first empty one.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    /** Moves the stack into an empty slot, leaving it empty; false when no slot is free. */
    public boolean add(ItemStack stack) {
        // This never merges into a matching stack, unlike Minecraft's add.
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot].isEmpty()) {
                items[slot] = stack.copy();
                stack.setCount(0);
                return true;
            }
        }
        return false;
    }

    public int countItem(Item item) {
        return Arrays.stream(items).filter(stack -> stack.is(item)).mapToInt(ItemStack::getCount).sum();
    }
}
