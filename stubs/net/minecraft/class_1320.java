// Stand-in for Minecraft 1.21.1's EntityAttribute (class_1320): only what this mod calls.
package net.minecraft;

public class class_1320 {
    final double defaultValue;

    class_1320(double defaultValue) { this.defaultValue = defaultValue; }
}
