// Minecraft stand-in: a ray's hit on the ground, or its miss.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
    private final Vec3 location;
    private final boolean miss;

    public BlockHitResult(Vec3 location, boolean miss) {
        this.location = location;
        this.miss = miss;
    }

    public Vec3 getLocation() {
        return location;
    }

    @Override
    public Type getType() {
        return miss ? Type.MISS : Type.BLOCK;
    }
}
