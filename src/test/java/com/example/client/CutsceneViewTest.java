package com.example.client;

import static org.junit.jupiter.api.Assertions.*;

import com.example.Host;
import com.example.entity.OmegaBossEntity;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;
import standin.Loader;

// Jobs 10-12: the client's cutscene camera, HUD title and verses, and step shake, watching a boss the server runs.
// Each scenario runs until its cutscene or shake is over (ExampleModClient keeps static state).
class CutsceneViewTest {
    /**
     * Both are replaced by start, which the step-shake test calls twice.
     */
    private Host host;
    private class_310 client;

    // A server with a floor at y 64 and a client showing it, whose player stands at (x, 65, z).
    private class_746 start(double x, double z) {
        host = new Host();
        host.floor(20, 0, 40, 64);
        client = Loader.startClient(host.world);
        // One block above the floor at y 64.
        client.field_1724.method_5808(x, 65, z, 0, 0);
        return client.field_1724;
    }

    // One server tick, one client tick, one HUD frame: the texts drawn, one a line.
    private String frame() {
        host.server.tick();
        client.tick();
        StringBuilder hud = new StringBuilder();
        // One line per drawn text, so the checks look for text with contains.
        for (class_332.DrawnText t : client.renderHud().texts) hud.append(t.text().getString()).append('\n');
        return hud.toString();
    }

    private static double hDist(class_1297 a, class_1297 b) {
        return Math.hypot(a.method_23317() - b.method_23317(), a.method_23321() - b.method_23321());
    }

    // The player's line of sight, followed to the boss's distance, ends in the boss's box.
    private static void assertFaces(class_746 p, OmegaBossEntity boss) {
        class_243 look = p.method_5720();
        // Scales the look vector until its horizontal part spans the distance: distance 9 with a
        // horizontal length of 0.6 gives t = 15.
        double t = hDist(p, boss) / Math.hypot(look.field_1352, look.field_1350);
        assertTrue(boss.method_5829().method_1014(0.5).contains(p.method_23317() + look.field_1352 * t,
                p.method_23320() + look.field_1351 * t, p.method_23321() + look.field_1350 * t), "does not face the boss");
    }

    private static void assertAt(class_243 stood, class_746 p) {
        // Compared as strings, so the player must be back at exactly the same coordinates.
        assertEquals(stood.toString(), p.method_19538().toString());
    }

    @Test
    void arrivalCutsceneView() {
        class_746 p = start(0, 0);
        class_243 stood = p.method_19538();
        OmegaBossEntity boss = host.boss(20, 65, 0, false);
        assertNull(client.field_1690.getPerspective());
        String hud = "";
        // For the first 70 ticks the camera stays 9 blocks from the boss and faces it.
        for (int t = 1; t <= 70; t++) {
            hud = frame();
            assertEquals(9, hDist(p, boss), 1e-6);
            assertFaces(p, boss);
        }
        assertNotNull(client.field_1690.getPerspective());
        assertTrue(hud.contains("D  R  A  G  O  N  S  '   S  O  U  L") && hud.contains("THE CORRUPTED RIFTWALKER"), hud);
        for (int t = 71; t <= 125; t++) frame();
        assertTrue(p.method_5739(boss) > 18, "the camera flies off");
        // By tick 139 the player is back where it stood; the cutscene is over after the next
        // frame, tick 140.
        for (int t = 126; t <= 139; t++) frame();
        assertAt(stood, p);
        assertFaces(p, boss);
        hud = frame();
        assertFalse(boss.isCutsceneActive());
        assertAt(stood, p);
        assertFalse(hud.contains("D  R  A  G  O  N  S"), hud);
    }

    @Test
    void deathCutsceneView() {
        class_746 p = start(0, 0);
        class_243 stood = p.method_19538();
        OmegaBossEntity boss = host.boss(25, 65, 0, true);
        boss.method_5643(host.world.method_48963().method_48831(), 5000);
        String[] stanzas = {"L A M E N T", "S T O L E N   R E A L M S", "V E N G E F U L   G R I E F", "T H E   S O U L   R E S T S"};
        // The stanza index is the first bound the tick is below: tick 64 gives 0, 65 gives 1, 120
        // gives 2, 155 and on give 3; MAX_VALUE ends the scan.
        int[] until = {65, 110, 155, Integer.MAX_VALUE};
        boolean[] seen = new boolean[4];
        String hud = "";
        for (int i = 0; i < 250 && !boss.isRemoved(); i++) {
            hud = frame();
            // The frame that removes the boss is not checked for a stanza.
            if (boss.isRemoved()) break;
            int tick = boss.getDeathCutsceneTicks(), s = 0;
            while (tick >= until[s]) s++;
            seen[s] = true;
            // Exactly one stanza shows at a time: the one for this tick.
            for (int k = 0; k < 4; k++) assertEquals(k == s, hud.contains(stanzas[k]), tick + ": " + hud);
            double d = hDist(p, boss);
            assertTrue(d >= 9 - 1e-6 && d <= 18 + 1e-6, "distance " + d);
            assertFaces(p, boss);
        }
        assertTrue(boss.isRemoved());
        assertArrayEquals(new boolean[] {true, true, true, true}, seen);
        assertAt(stood, p);
        assertEquals("", hud);
    }

    @Test
    void stepShake() {
        // A boss 14 blocks away walks up to a player standing where the client's player is; in reach, it stands (the
        // player turns creative, so it stays standing).
        class_746 p = start(0, 0);
        class_3222 walker = host.player(0, 65, 0);
        OmegaBossEntity boss = host.boss(14, 65, 0, true);
        boolean[] shakes = new boolean[60];
        int lastWalk = -1;
        for (int i = 0; i < 60; i++) {
            float yaw = p.method_36454(), pitch = p.method_36455();
            double x = boss.method_23317();
            frame();
            shakes[i] = p.method_36454() != yaw || p.method_36455() != pitch;
            // A move of more than 0.05 in x counts as a walking frame.
            if (Math.abs(boss.method_23317() - x) > 0.05) {
                // Walking frames must run unbroken: once the boss stands, it may not walk again.
                assertEquals(i, lastWalk + 1, "walked again at tick " + i);
                lastWalk = i;
                assertTrue(shakes[i], "no shake while walking, tick " + i);
            } else walker.setCreative(true);
        }
        assertTrue(lastWalk >= 3, "walked until tick " + lastWalk);
        // The shake covers the last walking frame and the five after it.
        for (int i = lastWalk; i < lastWalk + 6; i++) assertTrue(shakes[i], "shake ended early, tick " + i);
        for (int i = 40; i < 60; i++) assertFalse(shakes[i], "still shaking, tick " + i);

        // Beyond 32 blocks: a boss walking toward another player 40 blocks off shakes nothing.
        p = start(0, 0);
        host.player(40, 65, 0);
        // 54 blocks from the client's player and 14 from the player it walks toward.
        boss = host.boss(54, 65, 0, true);
        double from = boss.method_23317();
        for (int i = 0; i < 30; i++) {
            float yaw = p.method_36454(), pitch = p.method_36455();
            frame();
            assertTrue(p.method_36454() == yaw && p.method_36455() == pitch, "shook at " + hDist(p, boss));
        }
        assertTrue(from - boss.method_23317() > 2, "the far boss did not walk");
    }
}
