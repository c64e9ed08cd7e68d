// Stand-in for Minecraft 1.21.1's SwimGoal (class_1347): only what this mod calls.
package net.minecraft;

public class class_1347 extends class_1352 {
    private final class_1308 mob;

    public class_1347(class_1308 mob) {
        super(JUMP);
        this.mob = mob;
    }

    @Override
    public boolean method_6264() { return !mob.method_37908().method_8316(mob.method_24515()).method_15769(); }

    @Override
    public void tick() { mob.method_5762(0, 0.04, 0); }
}
