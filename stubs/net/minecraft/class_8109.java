// Stand-in for Minecraft 1.21.1's DamageSources (class_8109): only what this mod calls.
package net.minecraft;

public class class_8109 {
    private final class_1282 magic = new class_1282("magic", null);

    public class_1282 method_48802(class_1657 player) { return new class_1282("player", player); }

    public class_1282 method_48812(class_1309 mob) { return new class_1282("mob", mob); }

    public class_1282 method_48831() { return magic; }
}
