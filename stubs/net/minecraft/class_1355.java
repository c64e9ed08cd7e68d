// Stand-in for Minecraft 1.21.1's GoalSelector (class_1355): only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class class_1355 {
    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) { this.priority = priority; this.goal = goal; }
    }

    private final List<Entry> entries = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(e -> e.priority));
    }

    public void tick() {
        for (Entry e : entries) if (e.running && !e.goal.method_6266()) stop(e);
        for (Entry e : entries) {
            if (e.running || blocked(e) || !e.goal.method_6264()) continue;
            // A conflicting goal is stopped without asking its canStop, which Minecraft checks
            // before replacing it.
            for (Entry o : entries) if (o.running && (o.goal.controls & e.goal.controls) != 0) stop(o);
            e.running = true;
            e.goal.start();
        }
        for (Entry e : entries) if (e.running) e.goal.tick();
    }

    private boolean blocked(Entry e) {
        for (Entry o : entries) if (o.running && (o.goal.controls & e.goal.controls) != 0 && o.priority <= e.priority) return true;
        return false;
    }

    private static void stop(Entry e) {
        e.running = false;
        e.goal.stop();
    }
}
