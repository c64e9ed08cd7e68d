/*
 * Drives the boss's arrival and spawning on a Host server tick by tick, and checks what the boss
 * and the players near it show at each step. Each test builds its own Host, lays a floor, adds
 * players and a boss, then advances ticks. It asserts on the boss's accessors, the world time,
 * status effects and the title packets the Host collects for each player. The private hit helper
 * builds a damage source from a player, so the boss's hurt method can be called directly with any
 * amount.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.entity.OmegaBossEntity;
import java.util.List;
import java.util.Set;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1826;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

// Jobs 3 (the boss's arrival: cutscene ticks 1-140, boss bar) and 8 (the spawn egg), on the stand-in host.
class ArrivalTest {
    @Test
    void arrival() {
        Host h = new Host();
        h.floor(0, 0, 4, 63);
        // The time is fixed at 6000 so that the jump can be checked: it stays at 6000 through tick
        // 64 and reads 23600 from tick 65 on.
        h.world.method_29199(6000);
        class_3222 player = h.player(3.5, 64, 0.5);
        OmegaBossEntity boss = h.boss(0.5, 64, 0.5, false);
        double scale = 0;
        // Each pass advances one server tick, so t matches the boss's cutscene counter, and the
        // checks see that tick already applied.
        for (int t = 1; t <= 140; t++) {
            h.ticks(1);
            assertEquals(t, boss.getCutsceneTicks());
            // Tick 140 is left out of the lock check; only ticks 1 to 139 must show the boss both
            // invulnerable and AI-disabled.
            if (t < 140) assertTrue(boss.isInvulnerable() && boss.isAiDisabled(), "locked at tick " + t);
            double now = boss.method_45325(class_5134.field_47760);
            // The scale must rise strictly on every tick, starting below 1.1 at tick 1 and ending
            // at exactly 3.5.
            assertTrue(now > scale, "grows at tick " + t);
            scale = now;
            class_1293 resistance = player.getStatusEffect(class_1294.field_5907);
            assertEquals(4, resistance.getAmplifier());
            assertEquals(t < 65 ? 6000 : 23600, h.world.method_8532(), "time at tick " + t);
            List<String> titles = Host.titles(player);
            // The titles list is cumulative, so one entry from tick 65 on means a single title is
            // sent at 65 and none after it.
            assertEquals(t < 65 ? 0 : 1, titles.size(), "titles at tick " + t);
            if (t == 1) assertTrue(scale < 1.1);
            if (t == 65) assertTrue(titles.get(0).contains("D R A G O N S '"), titles.get(0));
        }
        assertEquals(3.5, scale, 1e-9);
        // The bounding box height follows the scale: the base height of 4.2 times 3.5 gives 14.7.
        assertEquals(4.2 * 3.5, boss.method_5829().maxY - boss.method_5829().minY, 1e-4);
        assertFalse(boss.isInvulnerable() || boss.isAiDisabled() || boss.isCutsceneActive());
        // Once released, a 50-point hit lands in full: 900 − 50 = 850.
        assertTrue(boss.method_5643(hit(h, player), 50));
        assertEquals(850, boss.method_6032());
    }

    @Test
    void spawnEgg() {
        Host h = new Host();
        h.floor(10, 10, 2, 70);
        class_1826 egg = (class_1826) class_7923.field_41178.get(class_2960.method_60655("modid", "omega_boss_spawn_egg"));
        // Using the egg on the block at y 70 spawns the boss one block above it, at (10, 71, 10).
        OmegaBossEntity boss = assertInstanceOf(OmegaBossEntity.class, egg.useOnBlock(h.world, new class_2338(10, 70, 10)));
        assertSame(ExampleMod.OMEGA_BOSS, boss.getType());
        assertTrue(h.world.entities().contains(boss));
        assertEquals(new class_2338(10, 71, 10), boss.method_24515());
        assertEquals(900, boss.method_6032());
        // A single tick is enough to start the cutscene, with the counter at 1 and all three locks
        // on.
        h.ticks(1);
        assertEquals(1, boss.getCutsceneTicks());
        assertTrue(boss.isCutsceneActive() && boss.isInvulnerable() && boss.isAiDisabled());
    }

    // During the cutscene no damage lands, even a lethal one; only players within reach get the effects and the title.
    @Test
    void cutsceneShieldsOnlyPlayersInReach() {
        Host h = new Host();
        h.floor(0, 0, 4, 63);
        // The near player starts 36 blocks above the floor, so it is falling; the far one is 1000
        // blocks away, outside the cutscene's reach.
        class_3222 near = h.player(3.5, 100, 0.5);
        class_3222 far = h.player(1000.5, 100, 0.5);
        OmegaBossEntity boss = h.boss(0.5, 64, 0.5, false);
        h.ticks(5);
        assertTrue(near.method_23318() > 64 && near.field_6017 == 0, "falling near player keeps no fall distance");
        assertTrue(far.field_6017 > 0);
        assertFalse(boss.method_5643(hit(h, near), 50));
        // Even a 5000-point hit is refused, and it does not start the death cutscene.
        assertFalse(boss.method_5643(hit(h, near), 5000));
        assertEquals(900, boss.method_6032());
        assertFalse(boss.isDeathCutsceneActive());
        // Another 60 ticks bring the counter to 65, the tick that sends the title.
        h.ticks(60);
        assertEquals(65, boss.getCutsceneTicks());
        assertEquals(900, boss.method_6032());
        assertTrue(near.hasStatusEffect(class_1294.field_5907));
        assertEquals(1, Host.titles(near).size());
        assertFalse(far.hasStatusEffect(class_1294.field_5907));
        assertEquals(List.of(), Host.titles(far));
        assertEquals(List.of(), Host.subtitles(far));
    }

    // A player arriving after the boss sees its bar; the percent follows a hit; leaving the world drops the player.
    @Test
    void bossBar() {
        Host h = new Host();
        h.floor(0, 0, 4, 63);
        OmegaBossEntity boss = h.boss(0.5, 64, 0.5, false);
        // The player is added after the boss, so it must get the bar on joining rather than when
        // the boss spawns.
        class_3222 player = h.player(20.5, 64, 0.5);
        assertEquals(1, player.bossBars.size());
        class_3213 bar = player.bossBars.get(0);
        assertTrue(bar.getPlayers().contains(player));
        assertTrue(bar.getName().getString().contains("DRAGONS'"));
        h.ticks(140);
        // After the 140 arrival ticks the bar is still full.
        assertEquals(1f, bar.getPercent());
        assertTrue(boss.method_5643(hit(h, player), 90));
        h.ticks(1);
        // The bar is refreshed on the next tick to the remaining share of the 900 maximum.
        assertEquals(boss.method_6032() / 900f, bar.getPercent(), 1e-6);
        assertTrue(bar.getPercent() < 1f);
        // Moving the player to the world under field_25181 must remove it from the bar and empty
        // its bar list.
        player.method_48105(h.server.method_3847(class_1937.field_25181), 0.5, 64, 0.5, Set.of(), 0, 0);
        assertFalse(bar.getPlayers().contains(player));
        assertEquals(List.of(), player.bossBars);
    }

    /**
     * Builds a damage source attributed to the player from the world's damage sources.
     */
    private static class_1282 hit(Host h, class_3222 player) {
        return h.world.method_48963().method_48802(player);
    }
}
