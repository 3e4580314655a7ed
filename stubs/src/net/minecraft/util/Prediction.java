// Minecraft stand-in: which side acts out a change.
package net.minecraft.util;

public enum Prediction {
    SERVER_ONLY
}
