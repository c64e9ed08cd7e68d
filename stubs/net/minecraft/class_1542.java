// Stand-in for Minecraft 1.21.1's ItemEntity (class_1542): only what this mod calls.
package net.minecraft;

public class class_1542 extends class_1297 {
    static final class_1299<class_1542> TYPE = new class_1299<>(null, class_1311.MISC, class_4048.method_18385(0.25f, 0.25f));
    private final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(TYPE, world);
        this.stack = stack;
        method_5808(x, y, z, 0, 0);
    }

    public class_1799 getStack() { return stack; }
}
