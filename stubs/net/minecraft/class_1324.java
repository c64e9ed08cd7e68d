// Stand-in for Minecraft 1.21.1's EntityAttributeInstance (class_1324): only what this mod calls.
package net.minecraft;

public class class_1324 {
    private double value;

    class_1324(double value) { this.value = value; }

    public void method_6192(double value) { this.value = value; }

    public double getValue() { return value; }
}
