// Stand-in for Minecraft 1.21.1's WeightedSoundSet (class_1146): the sound set a played sound was picked from.
package net.minecraft;

public class class_1146 {
    public final class_2960 id;

    public class_1146(class_2960 id) { this.id = id; }
}
