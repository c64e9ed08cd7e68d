// Stand-in for Minecraft 1.21.1's MeleeAttackGoal (class_1366): only what this mod calls.
package net.minecraft;

public class class_1366 extends class_1352 {
    private final class_1314 mob;
    private final double speed;
    private int cooldown;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        super(MOVE | LOOK);
        this.mob = mob;
        this.speed = speed;
    }

    @Override
    public boolean method_6264() { return valid(mob.method_5968()); }

    @Override
    public void start() { cooldown = 0; }

    @Override
    public void tick() {
        class_1309 t = mob.method_5968();
        if (t == null) return;
        double w = mob.method_5829().maxX - mob.method_5829().minX, tw = t.method_5829().maxX - t.method_5829().minX;
        double reach = w * 2 * w * 2 + tw, dx = t.method_23317() - mob.method_23317(), dz = t.method_23321() - mob.method_23321();
        double d = Math.sqrt(dx * dx + dz * dz), s = mob.method_45325(class_5134.field_23719) * speed;
        boolean inReach = mob.method_5858(t) <= reach;
        // Moves straight at the target by setting velocity, with no pathfinding through navigation
        // as in Minecraft.
        if (!inReach && d > 0) mob.method_18800(dx / d * s, mob.method_18798().field_1351, dz / d * s);
        if (cooldown > 0) cooldown--;
        // Attacks without Minecraft's line-of-sight check.
        if (inReach && cooldown == 0) {
            cooldown = 20;
            mob.method_6121(t);
        }
    }
}
