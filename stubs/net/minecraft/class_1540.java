// Stand-in for Minecraft 1.21.1's FallingBlockEntity (class_1540): only what this mod calls.
package net.minecraft;

public class class_1540 extends class_1297 {
    static final class_1299<class_1540> TYPE = new class_1299<>(null, class_1311.MISC, class_4048.method_18385(0.98f, 0.98f));
    private final class_2680 state;
    private boolean destroyedOnLanding;
    public int field_7192;
    public boolean field_7193 = true;

    private class_1540(class_1937 world, double x, double y, double z, class_2680 state) {
        super(TYPE, world);
        this.state = state;
        method_5808(x, y, z, 0, 0);
    }

    public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) {
        class_1540 e = new class_1540(world, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, state);
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        world.method_8649(e);
        return e;
    }

    public class_2680 getBlockState() { return state; }

    public void method_49181() { destroyedOnLanding = true; }

    @Override
    public void method_5773() {
        super.method_5773();
        field_7192++;
        if (method_24828()) {
            // Places the block wherever it lands, without Minecraft's placement checks.
            if (!destroyedOnLanding) method_37908().method_8652(method_24515(), state, 3);
            method_31472();
        } else if (field_7192 > 600) method_31472();
    }
}
