// Stand-in for Minecraft 1.21.1's ItemCooldownManager (class_1796): only what this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> ends = new HashMap<>();
    private int tick;

    public void method_7906(class_1792 item, int duration) { ends.put(item, tick + duration); }

    public int getTicks(class_1792 item) { return Math.max(0, ends.getOrDefault(item, tick) - tick); }

    public boolean isCoolingDown(class_1792 item) { return getTicks(item) > 0; }

    public void tick() {
        tick++;
        ends.values().removeIf(end -> end <= tick);
    }
}
