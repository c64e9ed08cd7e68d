package com.example;

import com.example.entity.OmegaBossEntity;
import java.util.List;
import java.util.Set;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.server.MinecraftServer;
import standin.Loader;

// The host's side of the tests: a server with the mod loaded through Loader, floors, players, a boss, and what a player got.
public final class Host {
    public final MinecraftServer server;
    public final class_3218 world;

    public Host() {
        // The mod is loaded before the server exists, so its types and items are registered when
        // the world is made.
        Loader.load();
        server = new MinecraftServer();
        world = server.method_30002();
    }

    public void floor(int cx, int cz, int radius, int y) {
        for (int x = cx - radius; x <= cx + radius; x++)
            for (int z = cz - radius; z <= cz + radius; z++) world.method_8652(new class_2338(x, y, z), class_2246.field_10219.method_9564(), 3);
    }

    public class_3222 player(double x, double y, double z) {
        class_3222 player = new class_3222(server, world, "Player");
        // The position is set before the player is added, so the first tick already sees it there.
        player.method_5808(x, y, z, 0, 0);
        server.addPlayer(player);
        return player;
    }

    // A boss made through its registered type (as the spawn egg and the game do), spawned and ticked past its arrival.
    public OmegaBossEntity boss(double x, double y, double z, boolean pastArrival) {
        OmegaBossEntity boss = ExampleMod.OMEGA_BOSS.create(world);
        boss.method_5808(x, y, z, 0, 0);
        world.method_8649(boss);
        // 141 ticks covers the 140 of the arrival plus the one that releases the boss.
        if (pastArrival) ticks(141);
        return boss;
    }

    // The ambush path of job 2: a player in the End, facing +x, with the given bed spawn (or none), comes back to the Overworld.
    public class_3222 leaveEnd(class_2338 bed, float angle) {
        // The player starts in the class_1937.field_25181 world at (0.5, 60, 0.5) with yaw -90.
        class_3222 player = new class_3222(server, server.method_3847(class_1937.field_25181), "Traveller");
        player.method_5808(0.5, 60, 0.5, -90f, 0f);
        if (bed != null) player.setSpawnPoint(class_1937.field_25179, bed, angle);
        server.addPlayer(player);
        // One tick runs in that world before the move and one after it, so the ambush sees both
        // where the player was and where it arrived.
        ticks(1);
        player.method_48105(world, 0.5, 64, 0.5, Set.of(), -90f, 0f);
        ticks(1);
        return player;
    }

    public void ticks(int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    public static List<String> titles(class_3222 player) {
        // Packets are never cleared here, so this lists every title the player has received, in
        // order.
        return player.field_13987.packets.stream().filter(p -> p instanceof class_5904).map(p -> ((class_5904) p).text.getString()).toList();
    }

    public static List<String> subtitles(class_3222 player) {
        return player.field_13987.packets.stream().filter(p -> p instanceof class_5903).map(p -> ((class_5903) p).text.getString()).toList();
    }
}
