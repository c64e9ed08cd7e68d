// Stand-in for Minecraft 1.21.1's NbtCompound (class_2487): named values, as the mod and the host's entity saving use them.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Each getter reads only a value stored by its own type's setter and otherwise gives 0 or false,
 * whereas Minecraft's NbtCompound converts any stored number.
 */
public class class_2487 {
    private final Map<String, Object> values = new HashMap<>();

    public boolean method_10545(String key) { return values.containsKey(key); }

    public void method_10569(String key, int value) { values.put(key, value); }

    public int method_10550(String key) { return values.get(key) instanceof Integer v ? v : 0; }

    public void method_10544(String key, long value) { values.put(key, value); }

    public long method_10537(String key) { return values.get(key) instanceof Long v ? v : 0; }

    public void method_10548(String key, float value) { values.put(key, value); }

    public float method_10583(String key) { return values.get(key) instanceof Float v ? v : 0; }

    public void method_10549(String key, double value) { values.put(key, value); }

    public double method_10574(String key) { return values.get(key) instanceof Double v ? v : 0; }

    public void method_10556(String key, boolean value) { values.put(key, value); }

    public boolean method_10577(String key) { return values.get(key) instanceof Boolean v && v; }

    public void method_10564(String key, long[] value) { values.put(key, value.clone()); }

    public long[] method_10565(String key) { return values.get(key) instanceof long[] v ? v.clone() : new long[0]; }

    public void method_10539(String key, int[] value) { values.put(key, value.clone()); }

    public int[] method_10561(String key) { return values.get(key) instanceof int[] v ? v.clone() : new int[0]; }
}
