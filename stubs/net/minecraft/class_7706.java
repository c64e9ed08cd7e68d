// Stand-in for Minecraft 1.21.1's ItemGroups (class_7706): only what this mod calls.
package net.minecraft;

public final class class_7706 {
    public static final class_5321<class_1761> field_40202 = class_5321.of("minecraft:combat");
    public static final class_5321<class_1761> field_40205 = class_5321.of("minecraft:spawn_eggs");
}
