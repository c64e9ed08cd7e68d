// Stand-in for Minecraft 1.21.1's BlockState (class_2680): only what this mod calls.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) { this.block = block; }

    public class_2248 getBlock() { return block; }

    public boolean method_26215() { return block == class_2246.field_10124; }

    public boolean method_26216(class_1922 view, class_2338 pos) { return !method_26215(); }

    @Override
    public String toString() { return block.toString(); }
}
