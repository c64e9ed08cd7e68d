/*
 * Covers the boss above half health. Over five 240-tick rounds it must announce five attacks in a
 * fixed order and hurt the player with each one, and it must end up facing the player. It must
 * also strike in melee only after the arrival, and spread wear over the player's armour by its
 * rule. Each test uses a fresh Host with a floor. The player is healed after every tick, so any
 * damage shows up as a drop within that tick.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.entity.OmegaBossEntity;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;

// Job 4: the boss above half health: facing, the five attacks in turn, melee through its goals, the armour rule.
class PhaseOneTest {
    /**
     * The announcements in the order expected; lines are matched by containment, not equality.
     */
    private static final String[] ATTACKS = {"GLACIAL ICE SNAKE", "ARCANIST CHAOS RAY", "RIFT WARP DASH", "GRAVITATIONAL VORTEX", "JUDGMENT BLADES"};

    @Test
    void phaseOne() {
        Host h = new Host();
        h.floor(0, 0, 64, 63); // wide enough that knockback never throws the player off
        class_3222 p = h.player(6.5, 64, 0.5);
        OmegaBossEntity boss = h.boss(0.5, 64, 0.5, false);
        // No sight targeting, so the melee goal stays idle and every hurt below is the announced attack's.
        boss.method_5996(class_5134.FOLLOW_RANGE).method_6192(0);
        h.ticks(141);
        Set<String> hurtBy = new HashSet<>();
        // 1200 ticks, 240 per attack; a drop in health during a tick is credited to the latest
        // action-bar line.
        for (int i = 0; i < 5 * 240; i++) {
            h.ticks(1);
            if (p.method_6032() < p.method_6063()) hurtBy.add(p.actionBar.get(p.actionBar.size() - 1).getString());
            p.method_6033(p.method_6063()); // the host keeps the player alive
        }
        List<String> lines = p.actionBar.stream().map(class_2561::getString).toList();
        // Exactly five lines, one per attack, with no repeats inside the window.
        assertEquals(5, lines.size(), lines.toString());
        for (int i = 0; i < 5; i++) assertTrue(lines.get(i).contains(ATTACKS[i]), lines.get(i));
        assertEquals(Set.copyOf(lines), hurtBy);
        // The yaw toward the player is atan2(dz, dx) in degrees minus 90; for a player straight
        // along +x this is atan2(0, 6) − 90 = −90. The difference is wrapped before it is compared
        // within 5 degrees.
        float toPlayer = (float) Math.toDegrees(Math.atan2(p.method_23321() - boss.method_23321(), p.method_23317() - boss.method_23317())) - 90;
        assertEquals(0, class_3532.method_15393(toPlayer - boss.method_36454()), 5);
    }

    @Test
    void meleeThroughGoalsNeverInArrival() {
        Host h = new Host();
        h.floor(0, 0, 16, 63);
        class_3222 p = h.player(0.5, 64, 5.5);
        OmegaBossEntity boss = h.boss(0.5, 64, 0.5, false);
        // None of the 140 arrival ticks may hurt the player standing 5 blocks away.
        for (int t = 1; t <= 140; t++) {
            h.ticks(1);
            assertEquals(p.method_6063(), p.method_6032(), "hurt during the arrival, tick " + t);
        }
        h.ticks(1); // released: nothing blocks the melee goal
        assertSame(p, boss.method_5968());
        // On tick 141 the boss has the player as its target and has hit it once for the value of
        // field_23721, 12 by default.
        assertEquals(p.method_6063() - boss.method_45325(class_5134.field_23721), p.method_6032(), 1e-4);
    }

    @Test
    void armourRule() {
        Host h = new Host();
        h.floor(0, 0, 16, 63);
        // The boss is ticked past its arrival before the player is added.
        OmegaBossEntity boss = h.boss(0.5, 64, 0.5, true);
        class_3222 p = h.player(0.5, 64, 5.5);
        // An item with 500 durability goes into the four covered slots; field_6171 gets a
        // class_1802 item instead, to compare against the rule.
        class_1792 armour = new class_1792(new class_1792.class_1793().maxDamage(500));
        class_1304[] slots = {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169};
        for (class_1304 s : slots) p.method_5673(s, new class_1799(armour));
        p.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8255));
        // Waits at most 20 ticks for the first hit, then reads the damage it did.
        for (int i = 0; i < 20 && p.method_6032() == p.method_6063(); i++) h.ticks(1);
        float amount = p.method_6063() - p.method_6032();
        assertTrue(amount > 0, "the boss never hit");
        // What the same hit wears off an off-hand item the rule does not cover.
        class_3222 ref = new class_3222(h.server, h.world, "Ref");
        ref.method_5673(class_1304.field_6171, new class_1799(armour));
        // ref takes the same amount from the boss, which measures the wear a full hit causes; for
        // example, a wear of 7 must leave ceil(7 × 0.2) = 2 on the player's field_6171 item, and
        // at most 1 on each covered slot.
        ref.method_5643(boss.method_48923().method_48812(boss), amount);
        int wear = ref.method_6079().method_7919();
        assertTrue(wear > 1);
        for (class_1304 s : slots) assertTrue(p.method_6118(s).method_7919() <= 1, s + " lost " + p.method_6118(s).method_7919());
        assertEquals((int) Math.ceil(wear * 0.2), p.method_6079().method_7919());
    }
}
