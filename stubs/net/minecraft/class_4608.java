// Stand-in for Minecraft 1.21.1's OverlayTexture (class_4608): only what this mod calls.
package net.minecraft;

public final class class_4608 {
    // No hurt/white flash overlay: u 0, v 10 packed as u | v << 16.
    public static final int field_21444 = 0;
}
