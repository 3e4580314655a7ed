// Minecraft stand-in: save data kept in a map, written and then read back.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import com.mojang.serialization.Codec;

/**
 * Also serves as ValueInput here; the game reads through a separate class.
 */
public class TagValueOutput implements ValueOutput, ValueInput {
    private final Map<String, Object> tag = new LinkedHashMap<>();

    @Override
    public <T> void store(String key, Codec<T> codec, T value) {
        tag.put(key, codec.encode(value));
    }

    @Override
    public void putBoolean(String key, boolean value) {
        tag.put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        tag.put(key, value);
    }

    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) {
        return Optional.ofNullable(tag.get(key)).map(codec::decode);
    }

    @Override
    public boolean getBooleanOr(String key, boolean fallback) {
        return tag.get(key) instanceof Boolean value ? value : fallback;
    }

    @Override
    public Optional<String> getString(String key) {
        return Optional.ofNullable((String) tag.get(key));
    }
}
