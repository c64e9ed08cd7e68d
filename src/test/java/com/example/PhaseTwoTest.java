package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.entity.OmegaBossEntity;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_1540;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class PhaseTwoTest {
    // The half-health meteor, then the eight phase-2 attacks, by a word of their action-bar announcement.
    private static final List<String> ATTACKS = List.of("CATACLYSM", "HEATSEEKING", "RUPTURE", "SINGULARITY", "WRATH",
            "STARFALL", "PHANTOMS", "TEMPEST", "SATELLITES");
    /**
     * These are the same four block types DefeatTest counts as corruption.
     */
    private static final Set<class_2248> END = Set.of(class_2246.field_10471, class_2246.field_10462, class_2246.field_10286, class_2246.field_22423);

    private Host h;
    private OmegaBossEntity boss;
    private class_3222 player;
    /**
     * Number of action-bar lines newLines() has already returned.
     */
    private int read;

    @Test
    void phaseTwo() {
        start(6);
        boss.method_5977(true); // no melee here: every hurt below comes from the announced attack (melee is a rule below)
        assertFalse(boss.isPhase2());
        // Half health sets off the meteor, the first entry of ATTACKS.
        boss.method_6033(boss.method_6063() / 2);
        Map<String, Boolean> hurt = new LinkedHashMap<>(); // announced attack -> it hurt the player
        String current = null;
        boolean awake = false;
        // The loop stops once all nine are announced and each has hurt the player, or after 6000
        // ticks.
        for (int t = 0; t < 6000 && !(hurt.size() == 9 && !hurt.containsValue(false)); t++) {
            float lost = tick(6);
            for (String line : newLines()) {
                awake |= line.contains("AWAKENS");
                // A word counts only when a space follows it in the line.
                String attack = ATTACKS.stream().filter(a -> line.contains(a + " ")).findFirst().orElse(null);
                if (attack == null) continue;
                // Size 1 means only the meteor is recorded, so this line is the second
                // announcement.
                if (hurt.size() == 1) { // the first attack, after the rise and pause: the ground under the boss is End blocks
                    assertTrue(awake);
                    // Every column within radius 3 of the boss, 29 in all, is an End block at y
                    // 64. The column at (5, 0) still holds the floor's block.
                    for (int x = -3; x <= 3; x++)
                        for (int z = -3; z <= 3; z++)
                            if (x * x + z * z <= 9) assertTrue(END.contains(block(x, z)), x + "," + z + ": " + block(x, z));
                    assertSame(class_2246.field_10219, block(5, 0));
                }
                // putIfAbsent keeps first-seen order and never resets a true back to false.
                hurt.putIfAbsent(current = attack, false);
            }
            if (lost > 0 && current != null) hurt.put(current, true);
        }
        // The meteor comes first and HEATSEEKING second. The rest may come in any order.
        assertEquals(ATTACKS.subList(0, 2), new ArrayList<>(hurt.keySet()).subList(0, 2));
        assertEquals(Set.copyOf(ATTACKS), hurt.keySet());
        hurt.forEach((attack, hit) -> assertTrue(hit, attack + " never hurt the player"));
        assertTrue(boss.isPhase2());
        // Phase 2 leaves the time at 14000.
        assertEquals(14000, h.world.method_8532());
        assertTrue(Host.titles(player).stream().anyMatch(s -> s.contains("MANA CONVERGENCE")));
    }

    @Test
    void staggerMeleeAndOneMeteor() {
        start(3); // the player stays in melee reach
        float health = boss.method_6032();
        boss.method_5643(h.world.method_48963().method_48802(player), health / 2); // the player's hit brings it to half
        assertEquals(health / 2, boss.method_6032());
        boolean announced = false, awake = false, heatseeking = false, pauseHurt = false, staggerSeen = false;
        for (int t = 0; t < 800 && !(staggerSeen && !boss.isStaggered()); t++) {
            boolean phase2 = boss.isPhase2(), staggered = boss.isStaggered();
            boolean meteor = h.world.entities().stream().anyMatch(e -> e instanceof class_1540);
            float lost = tick(3);
            // The meteor: no melee from its announcement until its blocks fall, nor from its impact until the boss awakens.
            if (announced && !awake && (phase2 || !meteor)) assertEquals(0, lost, "hurt during the meteor, tick " + t);
            if (staggered && boss.isStaggered()) assertEquals(0, lost, "hurt during the stagger, tick " + t);
            if (awake && !heatseeking) pauseHurt |= lost > 0; // melee is back in the pause
            if (!staggerSeen && boss.isStaggered()) {
                staggerSeen = true;
                health = boss.method_6032();
                assertTrue(boss.method_5643(h.world.method_48963().method_48802(player), 40));
                // A 40 hit during the stagger takes 60, that is 40 × 1.5.
                assertEquals(60, health - boss.method_6032(), 0.001);
            }
            for (String line : newLines()) {
                announced |= line.contains("METEOR CATACLYSM");
                awake |= line.contains("AWAKENS");
                heatseeking |= line.contains("HEATSEEKING");
            }
        }
        assertTrue(awake && heatseeking && staggerSeen && pauseHurt);
        // Healed above half and brought below it again: no second meteor.
        boss.method_6033(boss.method_6063());
        tick(3);
        // Health drops to a third, below half again after climbing back above it.
        boss.method_6033(boss.method_6063() / 3);
        for (int t = 0; t < 60; t++) tick(3);
        // Only one meteor announcement and one MANA CONVERGENCE title are ever sent.
        assertEquals(1, player.actionBar.stream().filter(l -> l.getString().contains("METEOR CATACLYSM")).count());
        assertEquals(1, Host.titles(player).stream().filter(s -> s.contains("MANA CONVERGENCE")).count());
    }

    @Test
    void trueDamage() {
        h = new Host();
        boss = h.boss(0, 65, 0, false);
        class_3222 creative = h.player(0, 65, 3), spectator = h.player(0, 65, -3), p = h.player(3, 65, 0);
        creative.setCreative(true);
        spectator.setSpectator(true);
        for (class_3222 skipped : List.of(creative, spectator)) {
            assertFalse(boss.dealTrueDamage(skipped, 2));
            // Creative and spectator players are skipped and keep 20 health.
            assertEquals(20, skipped.method_6032());
        }
        // A recent hurt does not stop true damage.
        p.field_6235 = 10; // just hurt: the hit still lands
        assertTrue(boss.dealTrueDamage(p, 2));
        // An amount of 2 takes 4 health: 20 becomes 16.
        assertEquals(16, p.method_6032());
        p.method_5684(true); // every hit refused: the health still drops by the full amount
        // Even with every hit refused, the call answers false but health still falls from 16 to
        // 12.
        assertFalse(boss.dealTrueDamage(p, 2));
        assertEquals(12, p.method_6032());
    }

    // A boss on a floor, past its arrival, and a player `dist` blocks from it.
    private void start(double dist) {
        h = new Host();
        h.floor(0, 0, 40, 64);
        boss = h.boss(0, 65, 0, false);
        player = h.player(0, 65, dist);
        h.ticks(141);
        player.method_6033(player.method_6063());
    }

    // One server tick. The host heals the player and puts it back `dist` blocks from the boss (toward the floor's
    // centre) when it was thrown away; answers the health it lost in the tick.
    private float tick(double dist) {
        float before = player.method_6032();
        h.ticks(1);
        // Particles and sounds are cleared every tick so they never build up over loops of
        // thousands of ticks.
        h.world.particles.clear();
        h.world.sounds.clear();
        float lost = before - player.method_6032();
        player.method_6033(player.method_6063());
        double bx = boss.method_23317(), bz = boss.method_23321(), r = Math.hypot(bx, bz);
        double dx = player.method_23317() - bx, dz = player.method_23321() - bz;
        // The player is reset when it falls below the floor top at 64 or drifts more than dist + 2
        // from the boss.
        if (player.method_23318() < 64 || Math.hypot(dx, dz) > dist + 2) {
            // The player is put dist blocks from the boss on the side facing the origin. With the
            // boss at (10, 0) and dist 6, that is (4, 65, 0). Within 1 block of the origin, the
            // player goes dist along +z.
            player.method_5808(r < 1 ? bx : bx - bx / r * dist, 65, r < 1 ? bz + dist : bz - bz / r * dist, 0, 0);
            player.method_18800(0, 0, 0);
        }
        return lost;
    }

    private List<String> newLines() {
        // Only the lines added since the last call are returned.
        List<String> lines = player.actionBar.subList(read, player.actionBar.size()).stream().map(t -> t.getString()).toList();
        read = player.actionBar.size();
        return lines;
    }

    private class_2248 block(int x, int z) {
        return h.world.method_8320(new class_2338(x, 64, z)).getBlock();
    }
}
