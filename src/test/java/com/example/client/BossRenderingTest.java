package com.example.client;

import static org.junit.jupiter.api.Assertions.*;

import com.example.ExampleMod;
import com.example.entity.OmegaBossEntity;
import java.util.List;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_922;
import net.minecraft.server.MinecraftServer;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import standin.Loader;

// Job 13: the boss drawn through the renderer the client entrypoint registers, as the game draws an entity.
class BossRenderingTest {
    /**
     * Packed light has the block level in bits 4-7 and the sky level from bit 20: 0x500050 is 5
     * and 5, 0xF000F0 is 15 and 15.
     */
    static final int LIGHT = 0x500050, FULL_BRIGHT = 0xF000F0;
    /**
     * Built the way the renderer builds its layers, so these must compare equal to the recording's
     * keys; an unequal layer fails as never requested.
     */
    static final class_1921 MAIN = class_1921.method_23580(tex("omega_boss")), EYES = class_1921.method_23026(tex("omega_boss_eyes")),
        ACC = class_1921.method_23580(tex("omega_boss_accessories")), GLOW = class_1921.method_23026(tex("omega_boss_accessories_glow"));

    /**
     * JUnit makes a new instance for each test method, so each test gets its own server and world.
     */
    final class_3218 world = new MinecraftServer().method_30002();

    static class_2960 tex(String name) { return class_2960.method_60655("modid", "textures/entity/" + name + ".png"); }

    // A boss made through its registered type and spawned into the world the client shows.
    OmegaBossEntity boss() {
        // The client starts first because draw looks up the renderer its entrypoint registers.
        Loader.startClient(world);
        OmegaBossEntity boss = ExampleMod.OMEGA_BOSS.create(world);
        boss.method_5808(0, 64, 0, 0, 0);
        world.method_8649(boss);
        return boss;
    }

    // Draws the boss at the given age, facing south, through the client's renderer for its type.
    @SuppressWarnings("unchecked")
    static class_4597.Recording draw(OmegaBossEntity boss, int age) {
        // Only the age changes between draws of one boss; the other fields are zeroed each time so
        // an earlier draw leaves no turn behind.
        boss.field_6012 = age;
        boss.field_6220 = boss.field_6283 = boss.field_6259 = boss.field_6241 = boss.field_6004 = 0;
        boss.method_36457(0);
        class_4597.Recording out = new class_4597.Recording();
        class_4587 matrices = new class_4587();
        var renderer = (class_922<OmegaBossEntity, ?>) class_310.method_1551().getRenderer(ExampleMod.OMEGA_BOSS);
        renderer.method_4054(boss, 0, 0, matrices, out, LIGHT);
        // Depth 1 means every push was popped; a leftover push would shift whatever is drawn next.
        assertEquals(1, matrices.depth(), "matrix stack balanced");
        return out;
    }

    static List<class_4588.Vertex> in(class_4597.Recording out, class_1921 layer) {
        // Fails with the layer's name, not a null pointer, when a layer was never asked for.
        assertTrue(out.buffers.containsKey(layer), "layer requested: " + layer);
        return out.buffers.get(layer).vertices;
    }

    static List<Vector3f> pos(List<class_4588.Vertex> vs) { return vs.stream().map(v -> new Vector3f(v.x(), v.y(), v.z())).toList(); }

    @Test
    void bossRendering() {
        class_4597.Recording out = draw(boss(), 40);
        // Compared as a list, so the layers must be asked for in this order, not merely all asked
        // for.
        assertEquals(List.of(MAIN, EYES, ACC, GLOW), List.copyOf(out.buffers.keySet()));
        // The host's biped is head, hat, body, two arms and two legs: with the legs hidden, 5 parts of 8 corners.
        List<class_4588.Vertex> main = in(out, MAIN), eyes = in(out, EYES), acc = in(out, ACC), glow = in(out, GLOW);
        // 5 parts times 8 corners is 40 vertices, all at the light the draw passed in.
        assertEquals(5 * 8, main.size());
        assertTrue(main.stream().allMatch(v -> v.light() == LIGHT));
        // The eyes redraw the same model full bright.
        assertEquals(pos(main), pos(eyes));
        assertTrue(eyes.stream().allMatch(v -> v.light() == FULL_BRIGHT));
        // Accessories: horns and halo (9 cuboids), wings (3 + 3), pauldrons (2 + 2), tail (4), 4 shards: 27 cuboids, each pass.
        assertEquals(27 * 8, acc.size());
        assertEquals(pos(acc), pos(glow));
        assertTrue(acc.stream().allMatch(v -> v.light() == LIGHT));
        assertTrue(glow.stream().allMatch(v -> v.light() == FULL_BRIGHT));
    }

    @Test
    void hoverPhaseAndInvisibility() {
        OmegaBossEntity boss = boss();
        // Hover: same pose, two ages, the model is drawn elsewhere.
        assertNotEquals(pos(in(draw(boss, 10), MAIN)), pos(in(draw(boss, 30), MAIN)));

        // Phase 2, reached as in the fight (past arrival, down to half health): at the same age only the wings move.
        class_4597.Recording phase1 = draw(boss, 50);
        // 141 ticks carry the fight past arrival before health is halved; the second loop then
        // waits at most 100 ticks, so a phase switch that never comes fails the assert rather than
        // hangs.
        for (int i = 0; i < 141; i++) world.method_8503().tick();
        boss.method_6033(boss.method_6063() * 0.5f);
        for (int i = 0; i < 100 && !boss.isPhase2(); i++) world.method_8503().tick();
        assertTrue(boss.isPhase2());
        class_4597.Recording phase2 = draw(boss, 50);
        assertEquals(pos(in(phase1, MAIN)), pos(in(phase2, MAIN)));
        List<Vector3f> a = pos(in(phase1, ACC)), b = pos(in(phase2, ACC));
        // Vertices are paired by index within 1e-5, so both draws must emit the same cuboids in
        // the same order.
        long moved = java.util.stream.IntStream.range(0, a.size()).filter(i -> !a.get(i).equals(b.get(i), 1e-5f)).count();
        // 2 wings, 3 cuboids each, 8 corners: 48 vertices.
        assertEquals(2 * 3 * 8, moved, "the two wings' 3 cuboids each, and nothing else");

        // Invisible: the accessories ask for no layer and draw nothing.
        boss.method_5648(true);
        class_4597.Recording hidden = draw(boss, 50);
        // Only the accessory layers are checked; the body layers may still be asked for.
        assertFalse(hidden.buffers.containsKey(ACC) || hidden.buffers.containsKey(GLOW));
    }
}
