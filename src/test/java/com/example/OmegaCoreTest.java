/*
 * Tests the core item's right-click. use puts a core in the main hand and calls its use method on
 * a given world, and the test then checks the effects on the player, the nearby and distant
 * entities, the action-bar line, the cooldown and the tooltip. A second test passes a class_638
 * built on the server world and expects none of these to happen.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.entity.OmegaBossEntity;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1531;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import org.junit.jupiter.api.Test;

class OmegaCoreTest {
    private static final class_1792 CORE = ExampleMod.OMEGA_CORE;

    // The host's right-click: the item in the main hand is used in the player's world.
    private static void use(class_3222 player, class_1937 world) {
        // The core is equipped first, so the item read back from the main hand is the core.
        player.method_5673(class_1304.field_6173, new class_1799(CORE));
        player.method_5998(class_1268.MAIN_HAND).getItem().method_7836(world, player, class_1268.MAIN_HAND);
    }

    /**
     * Every effect from the core must last 600 ticks; only the amplifier differs.
     */
    private static void assertEffect(class_3222 player, net.minecraft.class_6880<net.minecraft.class_1291> type, int amplifier) {
        class_1293 effect = player.getStatusEffect(type);
        assertNotNull(effect);
        assertEquals(amplifier, effect.getAmplifier());
        assertEquals(600, effect.getDuration());
    }

    @Test
    void omegaCore() {
        Host host = new Host();
        class_3222 player = host.player(0.5, 64, 0.5);
        // The boss is 6 blocks away along +x and the first stand 9 blocks away along −z, both
        // inside the reach; the second stand, 20 blocks away, is outside it.
        OmegaBossEntity near = host.boss(6.5, 64, 0.5, false);
        class_1531 stand = new class_1531(host.world, 0.5, 64, -8.5);
        class_1531 far = new class_1531(host.world, 20.5, 64, 0.5);
        host.world.method_8649(stand);
        host.world.method_8649(far);

        use(player, host.world);

        assertEffect(player, class_1294.field_5907, 4);
        assertEffect(player, class_1294.field_5910, 4);
        assertEffect(player, class_1294.field_5924, 4);
        assertEffect(player, class_1294.field_5904, 1);
        // The boss loses 55 of 900, the figure named on the tooltip's sixth line, and is pushed
        // away along +x.
        assertEquals(845f, near.method_6032());
        assertTrue(near.method_18798().field_1352 > 0);
        // The near stand is killed and thrown toward −z, away from the player.
        assertFalse(stand.method_5805());
        assertTrue(stand.method_18798().field_1350 < 0);
        // The far stand is untouched, and so is the user.
        assertEquals(far.method_6063(), far.method_6032());
        assertEquals(player.method_6063(), player.method_6032());
        assertEquals(1, player.actionBar.size());
        // Using the core starts a 1200-tick cooldown on it.
        assertEquals(1200, player.method_7357().getTicks(CORE));

        List<class_2561> tooltip = new ArrayList<>();
        CORE.method_7851(new class_1799(CORE), class_1792.class_9635.DEFAULT, tooltip, class_1836.BASIC);
        // The tooltip has six lines, and its last one states the damage dealt.
        assertEquals(6, tooltip.size());
        assertTrue(tooltip.get(5).getString().contains("55 True Damage"));
    }

    @Test
    void onTheClientWorldNothingHappens() {
        Host host = new Host();
        class_3222 player = host.player(0.5, 64, 0.5);
        OmegaBossEntity near = host.boss(6.5, 64, 0.5, false);
        // Using the core on the class_638 world must give no effect, leave the boss at 900 and
        // post no action-bar line.
        use(player, new class_638(host.world));
        assertNull(player.getStatusEffect(class_1294.field_5907));
        assertEquals(900f, near.method_6032());
        assertTrue(player.actionBar.isEmpty());
    }
}
