// Stand-in for Minecraft 1.21.1's ExperienceOrbEntity (class_1303): only what this mod calls.
package net.minecraft;

public class class_1303 extends class_1297 {
    static final class_1299<class_1303> TYPE = new class_1299<>(null, class_1311.MISC, class_4048.method_18385(0.5f, 0.5f));
    private final int amount;

    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        super(TYPE, world);
        this.amount = amount;
        method_5808(x, y, z, 0, 0);
    }

    /**
     * Spawns one orb holding the whole amount; Minecraft splits the amount into several orbs.
     */
    public static void method_31493(class_3218 world, class_243 pos, int amount) {
        if (amount > 0) world.method_8649(new class_1303(world, pos.field_1352, pos.field_1351, pos.field_1350, amount));
    }

    public int getAmount() { return amount; }
}
