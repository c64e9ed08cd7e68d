// Stand-in for Minecraft 1.21.1's PlayerEntity (class_1657): only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    static final class_1299<class_1657> TYPE = new class_1299<>(null, class_1311.MISC, class_4048.method_18385(0.6f, 1.8f));
    private static final class_1304[] WORN = {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174,
            class_1304.field_6169, class_1304.field_6171};
    public final String name;
    public final List<class_2561> actionBar = new ArrayList<>();
    public final List<class_2561> chat = new ArrayList<>();
    private final class_1796 cooldowns = new class_1796();
    private boolean creative, spectator;

    public class_1657(class_1937 world, String name) {
        super(TYPE, world);
        this.name = name;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        cooldowns.tick();
    }

    public boolean method_7337() { return creative; }

    public void setCreative(boolean creative) { this.creative = creative; }

    public boolean method_7325() { return spectator; }

    public void setSpectator(boolean spectator) { this.spectator = spectator; }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Creative players ignore every damage source here, unlike Minecraft.
        if (creative || spectator || !super.method_5643(source, amount)) return false;
        // Minecraft wears armor by a quarter of the damage, at least 1; here 7.5 damage wears 7.
        int wear = Math.max(1, (int) amount); // each worn damageable item wears by the damage taken
        for (class_1304 slot : WORN) {
            class_1799 stack = method_6118(slot);
            if (!stack.method_7960() && stack.method_7963()) stack.method_7974(stack.method_7919() + wear);
        }
        return true;
    }

    public void method_7353(class_2561 text, boolean overlay) { (overlay ? actionBar : chat).add(text); }

    public class_1796 method_7357() { return cooldowns; }
}
