// Stand-in for Minecraft 1.21.1's SubtitleS2CPacket (class_5903): only what this mod calls.
package net.minecraft;

public class class_5903 implements class_2596 {
    public final class_2561 text;

    public class_5903(class_2561 text) { this.text = text; }
}
