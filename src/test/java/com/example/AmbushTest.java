package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.entity.OmegaBossEntity;
import java.util.List;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_5905;
import net.minecraft.class_6880;
import org.junit.jupiter.api.Test;

class AmbushTest {
    /**
     * The box spans x and z from -1000 to 1000 and y from -64 to 320, so it finds a boss spawned
     * by either the plains arena near (320, 0) or the fallback at (0, 0).
     */
    private static List<OmegaBossEntity> bosses(Host host) {
        return host.world.method_8390(OmegaBossEntity.class, new class_238(-1000, -64, -1000, 1000, 320, 1000), e -> true);
    }

    private static boolean solid(Host host, int x, int y, int z) {
        return !host.world.method_8320(new class_2338(x, y, z)).method_26215();
    }

    @Test
    void endExitAmbush() {
        Host host = new Host();
        class_6880<class_1959> plains = new class_6880<>(class_1972.field_9451, new class_1959());
        // Only columns with x of 300 or more answer plains; nearer columns answer null, so the
        // ambush has to search outward to find them.
        host.world.setBiomes((x, z) -> x >= 300 ? plains : null);
        host.floor(320, 0, 30, 70);
        host.world.method_8652(new class_2338(322, 70, 3), class_2246.field_10124.method_9564(), 3); // a pit
        host.world.method_8652(new class_2338(330, 80, -4), class_2246.field_10219.method_9564(), 3); // something overhead

        class_3222 player = host.leaveEnd(new class_2338(5, 70, 5), 45f);

        // the player stands on the arena at the located plains spot (320, 0); the floor is one above the terrain
        assertEquals(new class_243(320.5, 72, 0.5).method_1025(player.method_19538()), 0, 1e-9);
        // The disc of radius 16 around (325, 0), where dx² + dz² ≤ 256, must have a floor at y 71
        // and 18 empty layers from y 72 to 89 above it.
        for (int dx = -16; dx <= 16; dx++) {
            for (int dz = -16; dz <= 16; dz++) {
                if (dx * dx + dz * dz > 256) continue;
                assertTrue(solid(host, 325 + dx, 71, dz), "floor");
                for (int y = 72; y <= 89; y++) assertFalse(solid(host, 325 + dx, y, dz), "clearance");
            }
        }
        // The pit set to the first state at (322, 70, 3) now holds the state checked here, so
        // building the arena filled it.
        assertEquals(class_2246.field_10566.method_9564(), host.world.method_8320(new class_2338(322, 70, 3)));
        // The class_5905 packet reaches the player first, ahead of every title.
        assertInstanceOf(class_5905.class, player.field_13987.packets.get(0));
        assertEquals(List.of("§5§l✦ THE DRAGON'S AMBUSH ✦"), Host.titles(player));
        assertTrue(Host.subtitles(player).get(0).contains("[320, 0]"));

        List<OmegaBossEntity> bosses = bosses(host);
        assertEquals(1, bosses.size());
        OmegaBossEntity boss = bosses.get(0);
        assertEquals(0, new class_243(325.5, 72, 0.5).method_1025(boss.method_19538()), 1e-9); // on the floor, beside the player
        // This is the direction from the boss to the player at the player's own height,
        // normalised; a dot product of 1 means the boss's method_5720 vector points straight at
        // the player.
        class_243 toPlayer = player.method_19538().method_1023(boss.method_23317(), player.method_23318(), boss.method_23321()).method_1029();
        assertEquals(1, boss.method_5720().method_1026(toPlayer), 1e-6);
    }

    @Test
    void ambushRules() {
        Host host = new Host();
        // never in the End: left alone
        class_3222 local = host.player(7.5, 100, 7.5);
        // A player who never left the End gets no packets at all over these two ticks.
        host.ticks(2);
        assertTrue(local.field_13987.packets.isEmpty());

        // no plains in range: the arena is made at (0, 0)'s column, and on empty ground the floor stays at 62
        class_3222 first = host.leaveEnd(new class_2338(5, 70, 5), 45f);
        // With no plains the arena stays at (0, 0): the player stands at y 63, one above the floor
        // at 62.
        assertEquals(0, new class_243(0.5, 63, 0.5).method_1025(first.method_19538()), 1e-9);
        assertTrue(solid(host, 5, 62, 0));
        assertEquals(class_2246.field_10566.method_9564(), host.world.method_8320(new class_2338(5, 61, 0)));
        assertEquals(1, bosses(host).size());

        // a second player out of the End beside the live boss gets the arena and titles, but no second boss
        class_3222 second = host.leaveEnd(new class_2338(5, 70, 5), 45f);
        assertEquals(List.of("§5§l✦ THE DRAGON'S AMBUSH ✦"), Host.titles(second));
        assertEquals(1, bosses(host).size());
        assertTrue(local.field_13987.packets.isEmpty());
    }
}
