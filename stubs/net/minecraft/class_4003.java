// Stand-in for Minecraft 1.21.1's SpriteBillboardParticle (class_4003): a billboard showing one sprite.
package net.minecraft;

public abstract class class_4003 extends class_3940 {
    private class_1058 sprite;

    protected class_4003(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        super(world, x, y, z, vx, vy, vz);
    }

    public void method_18142(class_4002 spriteProvider) { sprite = spriteProvider.getSprite(field_3866, field_3847); }

    public class_1058 getSprite() { return sprite; }
}
