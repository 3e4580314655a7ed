// Minecraft stand-in: keeps entries in order and refuses a name twice.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> entries = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public Holder.Reference<T> add(ResourceKey<T> entryKey, T value) {
        Holder.Reference<T> holder = new Holder.Reference<>(entryKey, value);
        if (entries.putIfAbsent(entryKey.identifier(), holder) != null) {
            throw new IllegalStateException("Duplicate registration of " + entryKey.identifier() + " in " + key.identifier());
        }
        return holder;
    }

    @Override
    public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) {
        return Optional.ofNullable(entries.get(entryKey.identifier()));
    }

    @Override
    public T getValue(Identifier id) {
        Holder.Reference<T> holder = entries.get(id);
        return holder == null ? null : holder.value();
    }

    @Override
    public Identifier getKey(T value) {
        return entries.values().stream().filter(h -> h.value() == value).map(h -> h.key().identifier()).findFirst().orElse(null);
    }

    @Override
    public Set<Identifier> keySet() {
        // A live, modifiable view; the game's is read-only.
        return entries.keySet();
    }
}
