// Minecraft stand-in.
package net.minecraft.world.entity.player;

public class Abilities {
    /** Creative mode: items are taken without being used up. */
    public boolean instabuild;
}
