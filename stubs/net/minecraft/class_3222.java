// Stand-in for Minecraft 1.21.1's ServerPlayerEntity (class_3222): only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

/**
 * The constructor here ignores the server it is given.
 */
public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244();
    public final List<class_3213> bossBars = new ArrayList<>(); // the boss bars shown to this player
    private class_5321<class_1937> spawnDimension;
    private class_2338 spawnPos;
    private float spawnAngle;

    public class_3222(MinecraftServer server, class_3218 world, String name) { super(world, name); }

    public void setSpawnPoint(class_5321<class_1937> dimension, class_2338 pos, float angle) {
        spawnDimension = dimension;
        spawnPos = pos;
        spawnAngle = angle;
    }

    public class_2338 method_26280() { return spawnPos; }

    public class_5321<class_1937> method_26281() { return spawnDimension; }

    public float method_30631() { return spawnAngle; }
}
