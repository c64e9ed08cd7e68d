/*
 * Plays out the boss's defeat from end to end on a Host server. A player coming back from the End
 * is recorded, the boss is driven into phase 2 and then killed, and the test follows the 200-tick
 * death cutscene. Along the way it snapshots a block box before the phase-2 corruption appears and
 * compares it again at death tick 195. It also tracks the world time, collects titles keyed by
 * death tick, and at the end counts dropped items and experience and checks where the player was
 * sent. The box and corrupted helpers share one 17×11×17 region.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.entity.OmegaBossEntity;
import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class DefeatTest {
    /**
     * Any block state of these four types inside the box counts as corruption.
     */
    static final Set<class_2248> END_BLOCKS = Set.of(class_2246.field_10471, class_2246.field_10462, class_2246.field_10286, class_2246.field_22423);

    // Job 6: a lethal hit in phase 2 runs the death cutscene, restores the world, drops the loot and sends the player home.
    @Test
    void defeat() {
        Host h = new Host();
        h.floor(0, 0, 40, 62);
        h.world.method_29199(1000);
        // The player is recorded with a bed spawn at (100, 70, -40) and angle 90, and is expected
        // back at (100.5, 70.1, -39.5) facing 90 once the boss is removed.
        class_3222 p = h.leaveEnd(new class_2338(100, 70, -40), 90);
        p.setCreative(true);
        OmegaBossEntity boss = boss(h);
        h.ticks(141);
        // With the arrival over, a 500-point hit lands and takes 900 down to 400, below half; the
        // loop below then waits for corruption to show.
        assertTrue(boss.method_5643(h.world.method_48963().method_48802(p), 500));
        Map<class_2338, class_2680> before = null;
        // The loop keeps the last snapshot taken while phase 2 is on and the box still holds no
        // End block. It stops once corruption appears, with a cap of 400 ticks.
        for (int i = 0; i < 400 && (before == null || corrupted(h) == 0); i++) {
            if (boss.isPhase2() && corrupted(h) == 0) before = box(h);
            h.ticks(1);
        }
        assertTrue(boss.isPhase2() && corrupted(h) > 0);
        // reload hands back the entity saved and loaded with its chunk; the next tick must not
        // restart the arrival cutscene.
        boss = h.world.reload(boss); // the chunk is saved and loaded again: no arrival or meteor again
        h.ticks(1);
        assertTrue(boss.isPhase2() && !boss.isCutsceneActive());
        // The phase-2 time is kept so the test can check that it still holds at death tick 194.
        long night = h.world.method_8532();

        // The lethal hit is refused. The boss stays alive at 1, becomes invulnerable and starts
        // its death cutscene instead.
        assertFalse(boss.method_5643(h.world.method_48963().method_48802(p), 10000));
        h.ticks(1);
        assertTrue(boss.method_5805() && boss.isInvulnerable() && boss.isDeathCutsceneActive());
        assertEquals(1f, boss.method_6032());

        Map<Integer, List<String>> titles = new TreeMap<>();
        int seen = Host.titles(p).size();
        // New titles are grouped under the death tick in which they first appear, by reading only
        // the entries past the previous count.
        while (!boss.isRemoved()) {
            h.ticks(1);
            List<String> all = Host.titles(p);
            if (all.size() > seen) titles.put(boss.getDeathCutsceneTicks(), all.subList(seen, all.size()));
            seen = all.size();
            if (boss.getDeathCutsceneTicks() == 194) assertEquals(night, h.world.method_8532());
            // At tick 195 the box must match the pre-corruption snapshot, and the time must be
            // back to the 1000 set at the start.
            if (boss.getDeathCutsceneTicks() == 195) {
                assertEquals(before, box(h));
                assertEquals(1000, h.world.method_8532());
            }
            if (boss.getDeathCutsceneTicks() == 199) assertTrue(boss.method_6032() == 1 && !p.hasStatusEffect(class_1294.field_18980) && !p.hasStatusEffect(class_1294.field_5904));
        }
        assertEquals(200, boss.getDeathCutsceneTicks());
        // Titles arrive every 45 ticks from tick 20: 20, 65, 110, 155 and 200.
        assertEquals(List.of(20, 65, 110, 155, 200), List.copyOf(titles.keySet()));
        String[] verses = {"LAMENT", "STOLEN REALMS", "VENGEFUL GRIEF", "SOUL RESTS"};
        int[] at = {20, 65, 110, 155};
        for (int i = 0; i < 4; i++) assertTrue(titles.get(at[i]).get(0).contains(verses[i]));
        assertTrue(titles.get(200).get(0).contains("V I C T O R Y") && titles.get(200).get(1).contains("SAFE AT LAST"));
        assertTrue(p.hasStatusEffect(class_1294.field_18980) && p.hasStatusEffect(class_1294.field_5924) && p.hasStatusEffect(class_1294.field_5904));

        // Item drops are counted per item: exactly one core, plus at least one other kind.
        Map<class_1792, Long> drops = h.world.entities().stream().filter(e -> e instanceof class_1542)
                .collect(Collectors.groupingBy(e -> ((class_1542) e).getStack().getItem(), Collectors.counting()));
        assertEquals(1L, drops.get(ExampleMod.OMEGA_CORE));
        assertTrue(drops.size() > 1);
        // The experience orbs must add up to 3000.
        assertEquals(3000, h.world.entities().stream().filter(e -> e instanceof class_1303).mapToInt(e -> ((class_1303) e).getAmount()).sum());
        assertFalse(h.world.entities().contains(boss));
        assertSame(h.world, p.method_37908());
        assertAt(p, 100.5, 70.1, -39.5);
        assertEquals(90f, p.method_36454());
    }

    // A recorded player without a bed spawn goes to the world spawn; hits in the death cutscene change nothing.
    @Test
    void worldSpawnAndCutsceneHits() {
        Host h = new Host();
        // With no bed recorded, the player is sent to this spawn and is expected at (30.5, 81,
        // -6.5).
        h.world.setSpawnPos(new class_2338(30, 80, -7));
        class_3222 p = h.leaveEnd(null, 0);
        OmegaBossEntity boss = boss(h);
        h.ticks(141);
        boss.method_5643(h.world.method_48963().method_48802(p), 10000);
        h.ticks(50);
        int at = boss.getDeathCutsceneTicks();
        // Neither a small hit nor a lethal one changes the boss's value or its cutscene counter.
        for (float dmg : new float[] {5, 10000}) {
            assertFalse(boss.method_5643(h.world.method_48963().method_48802(p), dmg));
            assertEquals(1f, boss.method_6032());
            assertEquals(at, boss.getDeathCutsceneTicks());
        }
        // Up to death tick 199 the boss is still present and there are no orbs, so the loot
        // appears only at tick 200.
        h.ticks(199 - boss.getDeathCutsceneTicks());
        assertFalse(boss.isRemoved());
        assertTrue(h.world.entities().stream().noneMatch(e -> e instanceof class_1303));
        h.ticks(1);
        assertTrue(boss.isRemoved());
        assertAt(p, 30.5, 81, -6.5);
        assertTrue(Host.titles(p).get(Host.titles(p).size() - 1).contains("SAFE AT LAST"));
    }

    // Blocks the attacks make their falling blocks from come back at defeat: a wall in the ice snake's path, a block
    // where the half-health meteor forms above the player, and pillars where the satellites form beside the boss.
    @Test
    void attackBlocksComeBack() {
        Host h = new Host();
        h.floor(0, 0, 40, 64);
        OmegaBossEntity boss = h.boss(0.5, 65, 0.5, false);
        class_3222 p = h.player(0.5, 65, 14.5);
        p.setCreative(true);
        List<class_2338> wall = new ArrayList<>(), cloud = List.of(new class_2338(0, 107, 14)), pillars = new ArrayList<>();
        // The wall covers x -3 to 3 and z 8 to 10 at y 65, between the boss at z 0.5 and the
        // player at z 14.5; the single block at y 107 is 42 above the player.
        for (int x = -3; x <= 3; x++) for (int z = 8; z <= 10; z++) wall.add(new class_2338(x, 65, z));
        for (class_2338 pos : wall) h.world.method_8652(pos, class_2246.field_10566.method_9564(), 3);
        h.world.method_8652(cloud.get(0), class_2246.field_10566.method_9564(), 3);
        h.ticks(141);
        boss.method_5977(true); // it stays where it is
        h.ticks(70); // the ice snake
        boss.method_6033(boss.method_6063() / 2);
        // Until the satellites are announced, each pass lays dirt 3 blocks from the boss at 0, 90,
        // 180 and 270 degrees, 1 to 4 blocks up, and records each block it placed. The player is
        // then put back at its start.
        while (p.actionBar.stream().noneMatch(l -> l.getString().contains("SATELLITES"))) {
            assertTrue(boss.field_6012 < 8000, "no satellites");
            for (int i = 0; i < 4; i++) for (int y = 1; y <= 4; y++) {
                class_2338 pos = class_2338.method_49637(boss.method_23317() + Math.cos(i * Math.PI / 2) * 3, boss.method_23318() + y, boss.method_23321() + Math.sin(i * Math.PI / 2) * 3);
                if (h.world.method_8320(pos).method_26215()) {
                    h.world.method_8652(pos, class_2246.field_10566.method_9564(), 3);
                    pillars.add(pos);
                }
            }
            p.method_5808(0.5, 65, 14.5, 0, 0);
            h.ticks(1);
        }
        List<List<class_2338>> taken = new ArrayList<>();
        for (List<class_2338> placed : List.of(wall, cloud, pillars)) {
            // A position counts as taken only if it is air now, and each of the three groups must
            // have lost at least one block.
            taken.add(placed.stream().filter(pos -> h.world.method_8320(pos).method_26215()).toList());
            assertFalse(taken.get(taken.size() - 1).isEmpty());
        }
        boss.method_5643(h.world.method_48963().method_48802(p), 10000);
        while (!boss.isRemoved()) h.ticks(1);
        // Once the death cutscene ends, every taken position must be solid again.
        for (List<class_2338> list : taken) for (class_2338 pos : list) assertFalse(h.world.method_8320(pos).method_26215(), pos + " stays air");
    }

    private static void assertAt(class_3222 p, double x, double y, double z) {
        assertArrayEquals(new double[] {x, y, z}, new double[] {p.method_23317(), p.method_23318(), p.method_23321()}, 1e-9);
    }

    /**
     * leaveEnd spawns the boss without returning it, so the boss is found as the first
     * OmegaBossEntity in the world.
     */
    private static OmegaBossEntity boss(Host h) {
        return (OmegaBossEntity) h.world.entities().stream().filter(e -> e instanceof OmegaBossEntity).findFirst().orElseThrow();
    }

    /**
     * Snapshots x -8 to 8, y 58 to 68 and z -3 to 13, keyed by position, so that two snapshots can
     * be compared with equals.
     */
    private static Map<class_2338, class_2680> box(Host h) {
        Map<class_2338, class_2680> m = new HashMap<>();
        for (int x = -8; x <= 8; x++) for (int y = 58; y <= 68; y++) for (int z = -3; z <= 13; z++) {
            class_2338 pos = new class_2338(x, y, z);
            m.put(pos, h.world.method_8320(pos));
        }
        return m;
    }

    /**
     * Counts the positions in the box whose block is in END_BLOCKS; zero means no corruption yet.
     */
    private static long corrupted(Host h) {
        return box(h).values().stream().filter(s -> END_BLOCKS.contains(s.getBlock())).count();
    }
}
