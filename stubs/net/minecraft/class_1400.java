// Stand-in for Minecraft 1.21.1's ActiveTargetGoal (class_1400): only what this mod calls.
package net.minecraft;

public class class_1400<T extends class_1309> extends class_1352 {
    private final class_1308 mob;
    private final Class<T> targetClass;
    private T candidate;

    /**
     * checkVisibility is ignored and every call searches; Minecraft checks sight when asked and
     * searches only on a random share of ticks.
     */
    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        super(TARGET);
        this.mob = mob;
        this.targetClass = targetClass;
    }

    private double range() { return mob.method_45325(class_5134.FOLLOW_RANGE); }

    @Override
    public boolean method_6264() {
        candidate = null;
        for (T t : mob.method_37908().method_8390(targetClass, mob.method_5829().method_1014(range()), t -> t != mob && valid(t))) {
            if (candidate == null || mob.method_5858(t) < mob.method_5858(candidate)) candidate = t;
        }
        return candidate != null;
    }

    @Override
    public boolean method_6266() {
        class_1309 t = mob.method_5968();
        return valid(t) && mob.method_5858(t) <= range() * range();
    }

    @Override
    public void start() { mob.setTarget(candidate); }

    @Override
    public void stop() { mob.setTarget(null); }
}
