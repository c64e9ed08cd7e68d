// Stand-in for Minecraft 1.21.1's BiomeKeys (class_1972): only what this mod calls.
package net.minecraft;

public final class class_1972 {
    public static final class_5321<class_1959> field_9451 = class_5321.of("minecraft:field_9451");
    public static final class_5321<class_1959> field_9455 = class_5321.of("minecraft:field_9455");
}
