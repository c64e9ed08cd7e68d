/*
 * Starts a client through the loader and checks what its entrypoint registered: the boss renderer,
 * the twenty particle types in the "modid" namespace, each with a factory, a sprite definition and
 * a working spawn, and a filter that silences two ender dragon sounds. The life helper spawns one
 * particle moving along x, ticks the client once per step through its whole lifetime, and then
 * checks the recorded alpha, angle and scale against the expected fade, spin and size. Each test
 * calls client() again, so each one runs on a new server's world.
 */
package com.example.client;

import static org.junit.jupiter.api.Assertions.*;

import com.example.ExampleMod;
import com.example.client.particle.AttackParticle;
import java.util.List;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_1113;
import net.minecraft.class_1144;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3940;
import net.minecraft.class_703;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import standin.Loader;

// Jobs 9 and 14: the client entrypoint's registrations and sound filter, and the particles made through them.
class ClientLoadTest {
    /**
     * This equals 0xF000F0, because each level of 15 is shifted by 4 inside its own 16-bit half.
     */
    static final int FULL_BRIGHT = 15 << 20 | 15 << 4; // packed light: sky 15, block 15

    /**
     * The mod is loaded before the client starts on a new server's world.
     */
    static class_310 client() {
        Loader.load();
        return Loader.startClient(new MinecraftServer().method_30002());
    }

    @Test
    void clientLoad() {
        class_310 client = client();
        assertInstanceOf(OmegaBossRenderer.class, client.getRenderer(ExampleMod.OMEGA_BOSS));
        List<class_2960> ids = class_7923.field_41180.ids().stream().filter(id -> id.getNamespace().equals("modid")).toList();
        // The count is exact, so any particle type added to or removed from "modid" changes it.
        assertEquals(20, ids.size());
        for (class_2960 id : ids) {
            class_2400 type = (class_2400) class_7923.field_41180.get(id);
            assertNotNull(ParticleFactoryRegistry.getInstance().get(type), id + " has no factory");
            assertNotNull(client.getSprites(type), id + " has no definition");
            assertNotNull(client.addParticle(type, 0, 100, 0, 0, 0, 0), id + " makes no particle");
        }
        class_1144 sounds = client.method_1483();
        class_1113 death = new class_1113(class_2960.of("minecraft:entity.ender_dragon.death"));
        class_1113 event = new class_1113(class_3417.field_14773.method_14833());
        class_1113 other = new class_1113(class_2960.of("minecraft:entity.ender_dragon.growl"));
        for (class_1113 sound : List.of(death, event, other)) sounds.play(sound);
        // The tick lets the filter stop the sounds its listener saw, since the stub only adds a
        // sound to the playing list after telling its listeners.
        client.tick();
        assertFalse(sounds.isPlaying(death) || sounds.isPlaying(event));
        assertTrue(sounds.isPlaying(other));
    }

    // Fades: S sine, L linear, Q falling ever faster, I in-hold-out, H hold-out. size: 1 grows, -1 shrinks, 0 keeps.
    @Test
    void particles() {
        class_310 c = client();
        life(c, ExampleMod.VOID_RUNE, 'S', true, 0);
        life(c, ExampleMod.SOUL_FROST, 'S', true, 1);
        // DRAGON_FIRE is expected to fade linearly, not spin, and shrink.
        life(c, ExampleMod.DRAGON_FIRE, 'L', false, -1);
        life(c, ExampleMod.MANA_SPARK, 'Q', true, -1);
        life(c, ExampleMod.COSMIC_SHARD, 'H', true, 0);
        life(c, ExampleMod.SPELL_CIRCLE, 'I', true, 1);
        life(c, ExampleMod.SPAWN_AURA, 'S', true, 1); // AttackParticle set to expand, sine fade
        life(c, ExampleMod.VOID_RIFT, 'L', false, 0); // AttackParticle without expansion or spin, linear fade
    }

    // A value up to 255 means full brightness; a larger one is used as given (the registered ones are full).
    @Test
    void attackParticleBrightness() {
        class_310 c = client();
        assertEquals(FULL_BRIGHT, ((AttackParticle) c.addParticle(ExampleMod.BLADE_GLINT, 0, 100, 0, 0, 0, 0)).method_3068(0));
        for (int glow : new int[] {0, 255, 256, 0xA000A0})
            assertEquals(glow <= 255 ? FULL_BRIGHT : glow, brightness(c, glow), "glow " + glow);
    }

    static int brightness(class_310 c, int glow) {
        // The factory is built directly instead of through the registry, so only the glow argument
        // changes between calls.
        AttackParticle.GenericFactory f = new AttackParticle.GenericFactory(c.getSprites(ExampleMod.SPAWN_AURA), 1, 10, 0, false, false, glow);
        return ((AttackParticle) f.method_3090(ExampleMod.SPAWN_AURA, c.field_1687, 0, 100, 0, 0, 0, 0)).method_3068(0);
    }

    // Ticks the client through one particle's life, recording alpha, angle, scale and horizontal motion per tick.
    static void life(class_310 c, class_2400 type, char fade, boolean spins, int size) {
        // The spawn speed of 0.5 along x is what the slowing check at each tick compares against.
        class_703 p = c.addParticle(type, 0, 100, 0, 0.5, 0, 0);
        String n = p.getClass().getSimpleName() + " " + class_7923.field_41180.getId(type);
        int m = p.getMaxAge();
        // More than two ticks are needed so the per-step checks below have pairs to compare.
        assertTrue(m > 2, n);
        // Index k holds the value after tick k, and index 0 holds the values at spawn, where alpha
        // is not recorded.
        float[] a = new float[m + 1], ang = new float[m + 1], s = new float[m + 1];
        double[] x = new double[m + 1], v = new double[m + 1];
        s[0] = ((class_3940) p).getScale();
        v[0] = 0.5;
        ang[0] = p.getAngle();
        for (int k = 1; k <= m; k++) {
            c.tick();
            assertTrue(p.isAlive(), n + " dead at tick " + k);
            a[k] = p.getAlpha();
            ang[k] = p.getAngle();
            s[k] = ((class_3940) p).getScale();
            x[k] = p.getPos().field_1352;
            v[k] = p.getVelocity().field_1352;
            // Each tick the x speed must shrink but stay positive, so the particle slows without
            // stopping or turning back.
            assertTrue(v[k] > 0 && v[k] < v[k - 1] && x[k] > x[k - 1], n + " slows at tick " + k);
        }
        // One tick past the max age must kill the particle and drop it from the client's list.
        c.tick();
        assertFalse(p.isAlive(), n + " alive past its lifetime");
        assertFalse(c.getParticles().contains(p), n);
        assertEquals(spins, Math.abs(ang[1] - ang[0]) > 1e-6, n + " spin");
        assertEquals(0, a[m], 1e-3, n + " faded out");
        boolean held = false;
        // Each step compares tick k with tick k + 1, up to the last pair (m - 1, m).
        for (int k = 1; k < m; k++) {
            float d = a[k + 1] - a[k];
            assertEquals(ang[1] - ang[0], ang[k + 1] - ang[k], 1e-4, n + " spins evenly");
            switch (fade) {
                // A sine fade is symmetric: with m = 20, a[5] must match a[15].
                case 'S' -> assertEquals(a[k], a[m - k], 1e-3, n + " sine");
                case 'L' -> assertEquals(a[2] - a[1], d, 1e-4, n + " linear");
                // Each step must be negative and steeper than the one before, so the fall speeds
                // up.
                case 'Q' -> assertTrue(d < 0 && (k == 1 || d < a[k] - a[k - 1]), n + " falls ever faster");
                default -> {
                    // held latches once alpha reaches exactly 1: before that, alpha must rise;
                    // after it, alpha must not rise.
                    held |= a[k] == 1f;
                    assertTrue(held ? d <= 0 : d > 0, n + " in-hold-out at " + k);
                }
            }
            if (size == 1) assertTrue(s[k + 1] >= s[k], n + " grows");
            if (size == 0) assertEquals(s[0], s[k], n + " keeps its size");
        }
        if (fade == 'S') assertTrue(a[m / 2] > 2 * a[1], n + " sine peaks mid-life");
        if (fade == 'L') assertTrue(a[2] < a[1], n);
        if (fade == 'I' || fade == 'H') assertTrue(held && (fade == 'H') == (a[1] == 1f), n + " holds, fades in or not");
        // For example, size -1 needs the last scale to be below the spawn scale.
        if (size != 0) assertEquals(size, Math.signum(s[m] - s[0]), n + " size");
    }
}
