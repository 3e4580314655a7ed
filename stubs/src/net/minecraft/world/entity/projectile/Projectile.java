// Minecraft stand-in: an entity with an owner, saved by UUID.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(Entity owner) {
        ownerUUID = owner == null ? null : owner.getUUID();
        cachedOwner = owner;
    }

    public Entity getOwner() {
        if (cachedOwner == null && ownerUUID != null) {
            cachedOwner = level().getEntity(ownerUUID);
        }
        return cachedOwner;
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        ownerUUID = input.getString("Owner").map(UUID::fromString).orElse(null);
        cachedOwner = null;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        // The owner is saved as text here; the game saves the UUID as four ints.
        if (ownerUUID != null) output.putString("Owner", ownerUUID.toString());
    }
}
