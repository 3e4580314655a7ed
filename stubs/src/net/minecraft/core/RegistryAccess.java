// Minecraft stand-in: the registries a level can look up by key.
package net.minecraft.core;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    <E> Optional<Registry<E>> lookup(ResourceKey<? extends Registry<? extends E>> key);

    @SuppressWarnings("unchecked")
    static RegistryAccess of(Registry<?>... registries) {
        return new RegistryAccess() {
            @Override
            public <E> Optional<Registry<E>> lookup(ResourceKey<? extends Registry<? extends E>> key) {
                return List.of(registries).stream().filter(r -> r.key().equals(key)).map(r -> (Registry<E>) r).findFirst();
            }
        };
    }
}
