// Stand-in for Minecraft 1.21.1's Block (class_2248): only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2248 {
    private static final List<class_2680> STATES = new ArrayList<>();
    private final String id;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(String id) {
        this.id = id;
        STATES.add(defaultState);
    }

    public class_2680 method_9564() { return defaultState; }

    // A state's number in the order the blocks were made, and back (air for a number no state has).
    public static int method_9507(class_2680 state) { return STATES.indexOf(state); }

    public static class_2680 method_9531(int id) { return id >= 0 && id < STATES.size() ? STATES.get(id) : class_2246.field_10124.method_9564(); }

    @Override
    public String toString() { return id; }
}
