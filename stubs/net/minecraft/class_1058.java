// Stand-in for Minecraft 1.21.1's Sprite (class_1058): a texture a particle shows, by id.
package net.minecraft;

public class class_1058 {
    private final class_2960 id;

    public class_1058(class_2960 id) { this.id = id; }

    public class_2960 getId() { return id; }
}
