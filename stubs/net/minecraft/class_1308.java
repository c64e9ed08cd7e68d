// Stand-in for Minecraft 1.21.1's MobEntity (class_1308): only what this mod calls.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    protected int field_6194;
    private final Map<class_1304, Float> dropChances = new EnumMap<>(class_1304.class);
    private class_1309 target;
    private boolean aiDisabled;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        method_5959();
    }

    protected void method_5959() {}

    @Override
    public void method_5773() {
        if (!aiDisabled && method_5805()) {
            field_6185.tick();
            field_6201.tick();
        }
        super.method_5773();
    }

    public class_1309 method_5968() { return target; }

    public void setTarget(class_1309 target) { this.target = target; }

    public void method_5977(boolean disabled) { aiDisabled = disabled; }

    public boolean isAiDisabled() { return aiDisabled; }

    public void method_5946(class_1304 slot, float chance) { dropChances.put(slot, chance); }

    public boolean method_6121(class_1297 target) {
        return target instanceof class_1309 t
                && t.method_5643(method_48923().method_48812(this), (float) method_45325(class_5134.field_23721));
    }

    @Override
    protected void method_6099(class_3218 world, class_1282 source, boolean causedByPlayer) {
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = method_6118(slot);
            // Unset slots drop at chance 1 and causedByPlayer is ignored; Minecraft defaults to
            // 0.085 and drops chances up to 1 only for player kills.
            if (!stack.method_7960() && field_5974.method_43057() < dropChances.getOrDefault(slot, 1f)) dropStack(stack);
        }
    }
}
