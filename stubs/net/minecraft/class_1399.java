// Stand-in for Minecraft 1.21.1's RevengeGoal (class_1399): only what this mod calls.
package net.minecraft;

public class class_1399 extends class_1352 {
    private final class_1314 mob;

    /**
     * noRevengeTypes is ignored; Minecraft takes no revenge on attackers of those types.
     */
    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        super(TARGET);
        this.mob = mob;
    }

    @Override
    public boolean method_6264() { return valid(mob.getAttacker()) && mob.getAttacker() != mob.method_5968(); }

    @Override
    public boolean method_6266() { return valid(mob.method_5968()); }

    @Override
    public void start() { mob.setTarget(mob.getAttacker()); }

    @Override
    public void stop() { mob.setTarget(null); }
}
