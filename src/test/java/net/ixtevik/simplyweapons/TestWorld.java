package net.ixtevik.simplyweapons;

import java.util.stream.LongStream;

import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Puts players into a stand-in level, ticks it, and fixes an entity's next random roll. */
final class TestWorld {
    static Player player(Level level, double x, double z, Item held) {
        // The name holds the position, so players at different spots get different names.
        Player player = new Player(level, "player" + x + "," + z);
        player.setPos(x, 0, z);
        if (held != null) player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held));
        level.addFreshEntity(player);
        return player;
    }

    static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /** Seeds the entity's random source so that its next nextFloat() is below the chance, or not. */
    static void roll(Entity entity, float chance, boolean below) {
        // Parsed as (nextFloat() < chance) == below; orElseThrow fails if none of the 1000 seeds
        // lands on the wanted side.
        long seed = LongStream.range(0, 1000).map(s -> s * 0x9E3779B97F4A7C15L).filter(s -> RandomSource.create(s).nextFloat() < chance == below).findFirst().orElseThrow();
        entity.getRandom().setSeed(seed);
    }
}
