// Stand-in for Minecraft 1.21.1's Goal (class_1352): only what this mod calls.
package net.minecraft;

public abstract class class_1352 {
    static final int MOVE = 1, LOOK = 2, JUMP = 4, TARGET = 8;
    final int controls;

    class_1352(int controls) { this.controls = controls; }

    public abstract boolean method_6264();

    public boolean method_6266() { return method_6264(); }

    public void start() {}

    public void stop() {}

    public void tick() {}

    static boolean valid(class_1309 t) {
        return t != null && t.method_5805() && !(t instanceof class_1657 p && (p.method_7337() || p.method_7325()));
    }
}
