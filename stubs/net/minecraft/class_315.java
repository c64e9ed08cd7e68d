// Stand-in for Minecraft 1.21.1's GameOptions (class_315): only what this mod calls.
package net.minecraft;

public class class_315 {
    private class_5498 perspective;

    public void method_31043(class_5498 perspective) { this.perspective = perspective; }

    public class_5498 getPerspective() { return perspective; }
}
