// Stand-in for Minecraft 1.21.1's DataTracker (class_2945): only what this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private static final Map<Class<?>, Integer> SLOTS = new HashMap<>();
    private final Map<Integer, Object> values;

    private class_2945(Map<Integer, Object> values) { this.values = values; }

    public static synchronized <T> class_2940<T> method_12791(Class<? extends class_1297> owner, class_2941<T> handler) {
        int id = 0;
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            if (SLOTS.containsKey(c)) {
                id = SLOTS.get(c);
                break;
            }
        }
        // No id limit here; Minecraft throws past 254.
        SLOTS.put(owner, id + 1);
        return new class_2940<>(id);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) { return (T) values.get(data.id); }

    public <T> void method_12778(class_2940<T> data, T value) { values.put(data.id, value); }

    public static class class_9222 {
        private final Map<Integer, Object> values = new HashMap<>();

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            values.put(data.id, value);
            return this;
        }

        public class_2945 build() { return new class_2945(values); }
    }
}
