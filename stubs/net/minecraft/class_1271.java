// Stand-in for Minecraft 1.21.1's TypedActionResult (class_1271): only what this mod calls.
package net.minecraft;

public class class_1271<T> {
    private final T value;
    private final boolean success;

    private class_1271(T value, boolean success) {
        this.value = value;
        this.success = success;
    }

    /**
     * swingHand is ignored here; Minecraft returns SUCCESS or CONSUME depending on it.
     */
    public static <T> class_1271<T> method_29237(T value, boolean swingHand) { return new class_1271<>(value, true); }

    public static <T> class_1271<T> pass(T value) { return new class_1271<>(value, false); }

    public T getValue() { return value; }

    public boolean isSuccess() { return success; }
}
