// Stand-in for Minecraft 1.21.1's ParticleTextureSheet (class_3999): only what this mod calls.
package net.minecraft;

public final class class_3999 {
    public static final class_3999 field_17829 = new class_3999();

    private class_3999() {}
}
