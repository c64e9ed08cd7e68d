// Stand-in for Minecraft 1.21.1's FluidState (class_3610): only what this mod calls.
package net.minecraft;

public class class_3610 {
    private final boolean empty;

    public class_3610(boolean empty) { this.empty = empty; }

    public boolean method_15769() { return empty; }
}
