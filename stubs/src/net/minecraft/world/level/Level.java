// Minecraft stand-in: keeps and ticks its entities over flat solid ground at y = 0,
// and records the sounds and particles played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    private final List<Entity> entities = new ArrayList<>();
    private final boolean clientSide;
    private final DamageSources damageSources = new DamageSources();
    private final RegistryAccess registryAccess;

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
        // Data packs fill this registry in the game.
        Registry<Enchantment> enchantments = new MappedRegistry<>(Registries.ENCHANTMENT);
        Registry.register(enchantments, Enchantments.LOYALTY, new Enchantment());
        registryAccess = RegistryAccess.of(enchantments);
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public Entity getEntity(UUID uuid) {
        return entities.stream().filter(e -> e.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(e -> !e.isRemoved() && type.isInstance(e) && e.getBoundingBox().intersects(box))
            .map(type::cast).filter(filter).toList();
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        return getEntitiesOfClass(Entity.class, box, e -> e != except && filter.test(e));
    }

    /** One game tick: every entity ticks once, and removed ones leave the level. */
    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.tickCount++;
                entity.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    /** A hit where the ray goes below the ground. */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom(), to = context.getTo();
        if (to.y >= 0) return new BlockHitResult(to, true);
        // Only the y = 0 plane is hit here; the game clips against block shapes.
        return new BlockHitResult(from.add(to.subtract(from).scale(from.y / (from.y - to.y))), false);
    }

    public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Sounds are only recorded here, never played or sent to players.
        sounds.add(new Sound(except, sound, new Vec3(x, y, z)));
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        // Velocity is dropped and the count fixed at 1; nothing is shown or sent.
        particles.add(new Particle(particle, new Vec3(x, y, z), 1));
    }

    public void addParticle(ParticleOptions particle, boolean overrideLimiter, boolean alwaysShow, double x, double y, double z, double dx, double dy, double dz) {
        // Both flags are ignored here.
        addParticle(particle, x, y, z, dx, dy, dz);
    }

    public record Sound(Entity except, SoundEvent sound, Vec3 position) {
    }

    public record Particle(ParticleOptions options, Vec3 position, int count) {
    }
}
