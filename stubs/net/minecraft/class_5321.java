// Stand-in for Minecraft 1.21.1's RegistryKey (class_5321): only what this mod calls.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class class_5321<T> {
    private static final Map<class_2960, class_5321<?>> KEYS = new ConcurrentHashMap<>();
    private final class_2960 value;

    private class_5321(class_2960 value) { this.value = value; }

    @SuppressWarnings("unchecked")
    public static <T> class_5321<T> of(String id) {
        // Keys carry no registry, so the same id gives one key across all registries, unlike
        // Minecraft.
        return (class_5321<T>) KEYS.computeIfAbsent(class_2960.of(id), class_5321::new);
    }

    public class_2960 getValue() { return value; }

    @Override
    public String toString() { return "ResourceKey[" + value + "]"; }
}
