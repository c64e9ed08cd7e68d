// Stand-in for Minecraft 1.21.1's ArmorStandEntity (class_1531): only what this mod calls.
package net.minecraft;

public class class_1531 extends class_1309 {
    static final class_1299<class_1531> TYPE = new class_1299<>(null, class_1311.MISC, class_4048.method_18385(0.5f, 1.975f));
    /**
     * Null until set; Minecraft starts it at a default pose.
     */
    private class_2379 rightArmRotation;

    public class_1531(class_1937 world, double x, double y, double z) {
        super(TYPE, world);
        method_5808(x, y, z, 0, 0);
    }

    public void method_6925(class_2379 angle) { rightArmRotation = angle; }

    public class_2379 getRightArmRotation() { return rightArmRotation; }
}
