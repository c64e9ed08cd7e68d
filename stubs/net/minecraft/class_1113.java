// Stand-in for Minecraft 1.21.1's SoundInstance (class_1113): a sound asked to play, by id.
package net.minecraft;

public class class_1113 {
    private final class_2960 id;

    public class_1113(class_2960 id) { this.id = id; }

    public class_2960 method_4775() { return id; }
}
