/*
 * Defines a relic item that, when used, gives the user four strong 30-second effects, plays three
 * sounds, sprays five particle types, then damages and pushes away every other living entity
 * within 12 blocks. All gameplay effects run only on the server; the client side only starts the
 * cooldown and reports success. The tooltip restates the numbers hard-coded in the use handler, so
 * both must be edited together.
 */
package com.example.item;

import com.example.ExampleMod;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class OmegaCoreItem extends class_1792 {

    public OmegaCoreItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        if (!world.field_9236) {
            // Durations are in ticks and amplifiers start at zero: 600 ticks at 20 per second is
            // 30 s, and amplifier 4 is level V, matching the tooltip.
            user.method_6092(new class_1293(class_1294.field_5907, 600, 4));
            user.method_6092(new class_1293(class_1294.field_5910, 600, 4));
            user.method_6092(new class_1293(class_1294.field_5924, 600, 4));
            user.method_6092(new class_1293(class_1294.field_5904, 600, 1));
            // The cast holds because this branch runs only when the world is not client-side.
            class_3218 serverWorld = (class_3218) world;
            serverWorld.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_19167, class_3419.field_15248, 4.0f, 1.2f);
            serverWorld.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_26980, class_3419.field_15248, 3.5f, 1.5f);
            serverWorld.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15152.comp_349(), class_3419.field_15248, 3.0f, 0.6f);
            // Particle burst around the user
            serverWorld.method_14199(class_2398.field_11221, user.method_23317(), user.method_23318() + 0.5, user.method_23321(), 4, 0.0, 0.0, 0.0, 1.0);
            // After the position come the count, the x/y/z spread and the speed; a count of 6 with
            // spread 2.0 scatters the circles across the ground around the user.
            serverWorld.method_14199(ExampleMod.SPELL_CIRCLE, user.method_23317(), user.method_23318() + 0.1, user.method_23321(), 6, 2.0, 0.0, 2.0, 0.0);
            serverWorld.method_14199(ExampleMod.MANA_SPARK, user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 100, 3.0, 1.5, 3.0, 0.3);
            serverWorld.method_14199(ExampleMod.COSMIC_SHARD, user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 60, 2.5, 1.5, 2.5, 0.2);
            serverWorld.method_14199(ExampleMod.SOUL_FROST, user.method_23317(), user.method_23318() + 0.5, user.method_23321(), 40, 2.5, 0.5, 2.5, 0.1);
            // Damage and knock back every living entity within 12 blocks
            world.method_8390(class_1309.class, user.method_5829().method_1014(12.0), entity -> entity != user).forEach(entity -> {
                // Each hit is attributed to the user as a player attack.
                entity.method_5643(world.method_48963().method_48802(user), 55.0f);
                // The push direction is the unit vector from user to target, scaled to 1.8. For
                // example, a target 3 blocks east gets (1.8, 0, 0). Only its x and z are used,
                // while the vertical lift is fixed at 0.6.
                class_243 knock = entity.method_19538().method_1020(user.method_19538()).method_1029().method_1021(1.8);
                entity.method_5762(knock.field_1352, 0.6, knock.field_1350);
                // Marks the velocity as changed so the new motion is sent to clients.
                entity.field_6037 = true;
            });
            user.method_7353(class_2561.method_43470("§9§l✦ §d§lHEART OF THE RIFTWALKER §7- §b§oCosmic energy surges through your veins!"), true);
        }
        // The 1200-tick (60 s) cooldown is set on both sides, so the client also knows the item is
        // unusable.
        user.method_7357().method_7906(this, 1200);
        // Returns success with the unchanged stack, so using the item does not consume it; the
        // flag is true only on the client.
        return class_1271.method_29237(itemStack, world.method_8608());
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43470("§7Mythic Relic • Cooldown: 60s"));
        tooltip.add(class_2561.method_43470("§3§o\"The pulsating heart of the Riftwalker,"));
        tooltip.add(class_2561.method_43470("§3§ocradled in void obsidian claws.\""));
        tooltip.add(class_2561.method_43470("§b◆ Resistance V & Strength V (0:30)"));
        tooltip.add(class_2561.method_43470("§a◆ Regeneration V & Speed II (0:30)"));
        tooltip.add(class_2561.method_43470("§d◆ Arcane Shockwave & 55 True Damage"));
    }
}
