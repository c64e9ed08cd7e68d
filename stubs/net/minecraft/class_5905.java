// Stand-in for Minecraft 1.21.1's TitleFadeS2CPacket (class_5905): only what this mod calls.
package net.minecraft;

public class class_5905 implements class_2596 {
    public final int fadeIn;
    public final int stay;
    public final int fadeOut;

    public class_5905(int fadeIn, int stay, int fadeOut) {
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }
}
