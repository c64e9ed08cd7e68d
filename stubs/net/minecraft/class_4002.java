// Stand-in for Minecraft 1.21.1's SpriteProvider (class_4002): the sprites of one particle type.
package net.minecraft;

import java.util.List;

public class class_4002 {
    private final List<class_1058> sprites;

    public class_4002(List<class_1058> sprites) { this.sprites = List.copyOf(sprites); }

    // The sprite for a point of a particle's life: age 0 gives the first, age >= maxAge the last.
    public class_1058 getSprite(int age, int maxAge) {
        int last = sprites.size() - 1;
        return sprites.get(maxAge <= 0 ? last : Math.max(0, Math.min(last, age * last / maxAge)));
    }
}
