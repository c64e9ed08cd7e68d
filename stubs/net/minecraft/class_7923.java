// Stand-in for Minecraft 1.21.1's Registries (class_7923): only what this mod calls.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>();
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>();
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>();
}
