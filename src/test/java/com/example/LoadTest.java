/*
 * Checks what loading the mod registers: the core item, the boss entity type with its size and
 * spawn group, and the spawn egg with its two colours. It also checks twenty named registrations
 * under modid, the attribute values of a fresh boss, and the entries added to two creative tabs. A
 * Host is built first, because its constructor runs the loader before any registry lookup.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.entity.OmegaBossEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1311;
import net.minecraft.class_1826;
import net.minecraft.class_1935;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void load() {
        Host host = new Host();
        // The core does not stack: its maximum count is 1.
        assertEquals(1, class_7923.field_41178.get(class_2960.of("modid:omega_core")).getMaxCount());
        var type = class_7923.field_41177.get(class_2960.of("modid:omega_boss"));
        assertEquals(class_1311.field_6302, type.getSpawnGroup());
        assertEquals(1.4f, type.getDimensions().width());
        assertEquals(4.2f, type.getDimensions().height());
        class_1826 egg = (class_1826) class_7923.field_41178.get(class_2960.of("modid:omega_boss_spawn_egg"));
        assertSame(type, egg.getEntityType());
        assertEquals(0x0A0A28, egg.getColor(0));
        assertEquals(0xE5FF, egg.getColor(1));
        // Each name must resolve to a class_2400 in the field_41180 registry, and the name is used
        // as the failure message.
        Stream.of("void_rune", "dragon_fire", "mana_spark", "cosmic_shard", "spell_circle", "soul_frost", "spawn_aura",
                "void_rift", "mana_surge", "meteor_sigil", "cosmic_ember", "astral_blast", "glacial_frost", "ice_shard",
                "arcane_lens", "chaos_beam", "rift_shadow", "warp_flash", "vortex_swirl", "blade_glint")
                .forEach(name -> assertInstanceOf(class_2400.class, class_7923.field_41180.get(class_2960.of("modid:" + name)), name));

        // A fresh boss starts at 900 of 900 with its default attributes, including field_47760
        // already at 3.5, the value the arrival ends on.
        OmegaBossEntity boss = (OmegaBossEntity) type.create(host.world);
        assertEquals(900f, boss.method_6032());
        assertEquals(900f, boss.method_6063());
        assertEquals(0.38, boss.method_45325(class_5134.field_23719));
        assertEquals(12.0, boss.method_45325(class_5134.field_23721));
        assertEquals(25.0, boss.method_45325(class_5134.field_23724));
        assertEquals(1.0, boss.method_45325(class_5134.field_23718));
        assertEquals(3.5, boss.method_45325(class_5134.field_47760));

        assertEquals(List.of(ExampleMod.OMEGA_BOSS_SPAWN_EGG), tab(class_7706.field_40205));
        assertEquals(List.of(ExampleMod.OMEGA_CORE), tab(class_7706.field_40202));
    }

    /**
     * Collects a tab's entries by invoking the modify-entries event directly with a sink that adds
     * to a list; each tab is expected to receive exactly one of the mod's items.
     */
    private static List<class_1935> tab(net.minecraft.class_5321<net.minecraft.class_1761> group) {
        List<class_1935> entries = new ArrayList<>();
        ItemGroupEvents.modifyEntriesEvent(group).invoker().modifyEntries(entries::add);
        return entries;
    }
}
