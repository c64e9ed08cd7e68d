/*
 * Registers the mod's items, boss entity type, spawn egg and simple particle types as static
 * fields, then in onInitialize attaches the boss's default attributes, adds both items to creative
 * tabs and hooks an end-of-tick watcher. The watcher and onBossDefeated share two static
 * collections: playersInEnd marks players seen in the End, and pendingSpawnReturns holds each
 * intercepted player's saved respawn point. When a marked player shows up in the other checked
 * dimension, the watcher records that point, carves a circular arena near one of two biomes,
 * teleports the player onto it and spawns the boss if none is alive nearby. onBossDefeated later
 * sends every stored, online player back and then empties the map.
 */
package com.example;

import com.example.entity.OmegaBossEntity;
import com.example.item.OmegaCoreItem;
import com.mojang.datafixers.util.Pair;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_6880;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ExampleMod implements ModInitializer {
    /**
     * Every identifier built in this class uses this string as its namespace.
     */
    public static final String MOD_ID = "modid";

    // Custom Items
    public static final class_2960 OMEGA_CORE_ID = class_2960.method_60655(MOD_ID, "omega_core");
    /**
     * Registration happens in the static initializer when the class is first loaded, which is
     * before onInitialize runs; the settings call passes 1, capping stacks of this item at one.
     */
    public static final class_1792 OMEGA_CORE = class_2378.method_10230(
            class_7923.field_41178,
            OMEGA_CORE_ID,
            new OmegaCoreItem(new class_1792.class_1793().method_7889(1))
    );

    // Omega Boss Entity
    public static final class_2960 OMEGA_BOSS_ID = class_2960.method_60655(MOD_ID, "omega_boss");
    /**
     * The size passed to the builder is width 1.4 then height 4.2, which sets the boss's hitbox.
     */
    public static final class_1299<OmegaBossEntity> OMEGA_BOSS = class_2378.method_10230(
            class_7923.field_41177,
            OMEGA_BOSS_ID,
            FabricEntityTypeBuilder.create(class_1311.field_6302, OmegaBossEntity::new)
                    .dimensions(class_4048.method_18385(1.4f, 4.2f))
                    .build()
    );

    /**
     * The two hex integers given to the egg below are its primary and secondary colours.
     */
    public static final class_2960 OMEGA_BOSS_SPAWN_EGG_ID = class_2960.method_60655(MOD_ID, "omega_boss_spawn_egg");
    /**
     * Must stay below OMEGA_BOSS, because static initializers run in textual order and moving this
     * field above it would hand a null entity type to the egg constructor.
     */
    public static final class_1792 OMEGA_BOSS_SPAWN_EGG = class_2378.method_10230(
            class_7923.field_41178,
            OMEGA_BOSS_SPAWN_EGG_ID,
            new class_1826(OMEGA_BOSS, 0x0A0A28, 0xE5FF, new class_1792.class_1793())
    );

    // Custom Boss Particles
    public static final class_2400 VOID_RUNE =
            class_2378.method_10230(
                    class_7923.field_41180,
                    class_2960.method_60655(MOD_ID, "void_rune"),
                    FabricParticleTypes.simple(true)
            );

    /**
     * This and every particle type here follow one pattern: a Fabric simple particle type built
     * with true, the always-spawn flag, so it is shown regardless of the client's particle
     * setting, then registered under this mod's namespace.
     */
    public static final class_2400 DRAGON_FIRE =
            class_2378.method_10230(
                    class_7923.field_41180,
                    class_2960.method_60655(MOD_ID, "dragon_fire"),
                    FabricParticleTypes.simple(true)
            );

    public static final class_2400 MANA_SPARK =
            class_2378.method_10230(
                    class_7923.field_41180,
                    class_2960.method_60655(MOD_ID, "mana_spark"),
                    FabricParticleTypes.simple(true)
            );

    public static final class_2400 COSMIC_SHARD =
            class_2378.method_10230(
                    class_7923.field_41180,
                    class_2960.method_60655(MOD_ID, "cosmic_shard"),
                    FabricParticleTypes.simple(true)
            );

    public static final class_2400 SPELL_CIRCLE =
            class_2378.method_10230(
                    class_7923.field_41180,
                    class_2960.method_60655(MOD_ID, "spell_circle"),
                    FabricParticleTypes.simple(true)
            );

    public static final class_2400 SOUL_FROST =
            class_2378.method_10230(
                    class_7923.field_41180,
                    class_2960.method_60655(MOD_ID, "soul_frost"),
                    FabricParticleTypes.simple(true)
            );

    public static final class_2400 SPAWN_AURA =
            class_2378.method_10230(
                    class_7923.field_41180,
                    class_2960.method_60655(MOD_ID, "spawn_aura"),
                    FabricParticleTypes.simple(true)
            );

    public static final class_2400 VOID_RIFT =
            class_2378.method_10230(
                    class_7923.field_41180,
                    class_2960.method_60655(MOD_ID, "void_rift"),
                    FabricParticleTypes.simple(true)
            );

    public static final class_2400 MANA_SURGE =
            class_2378.method_10230(
                    class_7923.field_41180,
                    class_2960.method_60655(MOD_ID, "mana_surge"),
                    FabricParticleTypes.simple(true)
            );

    public static final class_2400 METEOR_SIGIL =
            class_2378.method_10230(
                    class_7923.field_41180,
                    class_2960.method_60655(MOD_ID, "meteor_sigil"),
                    FabricParticleTypes.simple(true)
            );

    public static final class_2400 COSMIC_EMBER =
            class_2378.method_10230(
                    class_7923.field_41180,
                    class_2960.method_60655(MOD_ID, "cosmic_ember"),
                    FabricParticleTypes.simple(true)
            );

    public static final class_2400 ASTRAL_BLAST =
            class_2378.method_10230(
                    class_7923.field_41180,
                    class_2960.method_60655(MOD_ID, "astral_blast"),
                    FabricParticleTypes.simple(true)
            );

    public static final class_2400 GLACIAL_FROST =
            class_2378.method_10230(
                    class_7923.field_41180,
                    class_2960.method_60655(MOD_ID, "glacial_frost"),
                    FabricParticleTypes.simple(true)
            );

    public static final class_2400 ICE_SHARD =
            class_2378.method_10230(
                    class_7923.field_41180,
                    class_2960.method_60655(MOD_ID, "ice_shard"),
                    FabricParticleTypes.simple(true)
            );

    public static final class_2400 ARCANE_LENS =
            class_2378.method_10230(
                    class_7923.field_41180,
                    class_2960.method_60655(MOD_ID, "arcane_lens"),
                    FabricParticleTypes.simple(true)
            );

    public static final class_2400 CHAOS_BEAM =
            class_2378.method_10230(
                    class_7923.field_41180,
                    class_2960.method_60655(MOD_ID, "chaos_beam"),
                    FabricParticleTypes.simple(true)
            );

    public static final class_2400 RIFT_SHADOW =
            class_2378.method_10230(
                    class_7923.field_41180,
                    class_2960.method_60655(MOD_ID, "rift_shadow"),
                    FabricParticleTypes.simple(true)
            );

    public static final class_2400 WARP_FLASH =
            class_2378.method_10230(
                    class_7923.field_41180,
                    class_2960.method_60655(MOD_ID, "warp_flash"),
                    FabricParticleTypes.simple(true)
            );

    public static final class_2400 VORTEX_SWIRL =
            class_2378.method_10230(
                    class_7923.field_41180,
                    class_2960.method_60655(MOD_ID, "vortex_swirl"),
                    FabricParticleTypes.simple(true)
            );

    public static final class_2400 BLADE_GLINT =
            class_2378.method_10230(
                    class_7923.field_41180,
                    class_2960.method_60655(MOD_ID, "blade_glint"),
                    FabricParticleTypes.simple(true)
            );

    // Where each player returns to after the boss is defeated
    public record PlayerSpawnLocation(class_5321<class_1937> dimension, class_2338 pos, float angle) {}

    /**
     * UUIDs of players seen in the End on some tick; an entry is removed only by the return branch
     * below, so moving from the End to any dimension other than the one checked there keeps it.
     */
    private static final Set<UUID> playersInEnd = new HashSet<>();
    /**
     * Keyed by player UUID; a second interception before the boss is defeated replaces the earlier
     * entry, and onBossDefeated reads then clears the whole map.
     */
    private static final Map<UUID, PlayerSpawnLocation> pendingSpawnReturns = new HashMap<>();

    /**
     * By the time this runs, every static field above is already registered, since creating this
     * instance forced class initialization.
     */
    @Override
    public void onInitialize() {
        // Register Attributes
        FabricDefaultAttributeRegistry.register(
                OMEGA_BOSS,
                OmegaBossEntity.createOmegaBossAttributes()
        );

        // Add to Creative Tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register(content -> {
            // The listener runs whenever that tab's entries are built, not once at registration.
            content.method_45421(OMEGA_BOSS_SPAWN_EGG);
        });

        // Add Core to Combat Tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(content -> {
            content.method_45421(OMEGA_CORE);
        });

        // Player Dimension Watcher
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs after all worlds have ticked; returning early when the primary world is missing
            // keeps every later world call from seeing null.
            class_3218 overworld = server.method_30002();
            if (overworld == null) return;

            // The End branch and the return branch exclude each other, so a player is intercepted
            // once per departure, on the first tick they are seen outside the End.
            for (class_3222 player : server.method_3760().method_14571()) {
                class_5321<class_1937> currentDim = player.method_37908().method_27983();

                // Registry keys are compared by identity, relying on the game sharing one instance
                // per key.
                if (currentDim == class_1937.field_25181) {
                    playersInEnd.add(player.method_5667());
                } else if (playersInEnd.contains(player.method_5667()) && currentDim == class_1937.field_25179) {
                    // Player just left the End
                    playersInEnd.remove(player.method_5667());

                    // Capture Return Spawn
                    class_2338 bedPos = player.method_26280();
                    // The position can be null when no respawn point is set; onBossDefeated
                    // handles that with a world-spawn fallback.
                    class_5321<class_1937> bedDim = player.method_26281();
                    float bedAngle = player.method_30631();

                    // Storing where they came from
                    pendingSpawnReturns.put(player.method_5667(), new PlayerSpawnLocation(bedDim, bedPos, bedAngle));

                    // Target: find a plains coordinate (safe)
                    class_2338 base = new class_2338(0, 64, 0);
                    // Searches around base (0, 64, 0) for either biome key, with 6400 as the
                    // radius, 32 as the horizontal step and 64 as the vertical step; the result
                    // pairs the found position with its biome entry, or is null when nothing
                    // matches.
                    Pair<class_2338, class_6880<class_1959>> result =
                            overworld.method_42108(biome -> biome.method_40225(class_1972.field_9451)
                                    || biome.method_40225(class_1972.field_9455), base, 6400, 32, 64);

                    // Falling back to the origin still lets the arena be built; the subtitle then
                    // reports 0, 0.
                    class_2338 centerStart = (result != null && result.getFirst() != null) ? result.getFirst() : base;

                    // Load the chunk so the surface height can be read
                    overworld.method_8497(centerStart.method_10263() >> 4, centerStart.method_10260() >> 4);

                    // Block coordinates are corners, so adding 0.5 centres the player: block x 100
                    // becomes 100.5.
                    double playerX = centerStart.method_10263() + 0.5;
                    double playerZ = centerStart.method_10260() + 0.5;
                    // Read only after the chunk load above, so the heightmap reflects the real
                    // terrain in that column.
                    int surfaceY = overworld.method_8624(class_2902.class_2903.field_13203, centerStart.method_10263(), centerStart.method_10260());

                    // Offset Boss in player's facing direction
                    class_243 rot = player.method_5720();
                    // Normalises the horizontal part of the look vector so the boss sits exactly 5
                    // blocks away whatever the pitch: x 0.3 and z 0.4 give length 0.5, direction
                    // (0.6, 0.8) and an offset of (3, 4); looking straight up or down gives
                    // near-zero length, and the direction falls back to +Z.
                    double hLen = Math.sqrt(rot.field_1352 * rot.field_1352 + rot.field_1350 * rot.field_1350);
                    double dirX = hLen > 0.001 ? rot.field_1352 / hLen : 0;
                    double dirZ = hLen > 0.001 ? rot.field_1350 / hLen : 1;

                    double bossX = playerX + dirX * 5.0;
                    double bossZ = playerZ + dirZ * 5.0;

                    // Load the chunk at the boss spawn
                    overworld.method_8497((int) Math.floor(bossX) >> 4, (int) Math.floor(bossZ) >> 4);
                    // The 5-block offset can cross a chunk border, which is why the boss column's
                    // chunk is loaded separately before its height is read.
                    int bossGroundY = overworld.method_8624(class_2902.class_2903.field_13203, (int) Math.floor(bossX), (int) Math.floor(bossZ));

                    // Arena floor never below sea level
                    int arenaFloorY = Math.max(62, Math.min(surfaceY, bossGroundY));

                    // The floor height chosen above is the lower of the two surface heights but at
                    // least 62: heights 70 and 67 give 67, while 55 and 58 give 62; the disc below
                    // is centred on the boss column, not the player's.
                    int centerBx = (int) Math.floor(bossX);
                    int centerBz = (int) Math.floor(bossZ);

                    // Ensure an even floor and vertical clearance
                    int clearRadius = 16;
                    // Walks the 33 by 33 square around the boss and keeps only columns within
                    // radius 16, a filled disc: (16, 0) gives 256 and is kept, while the corner
                    // (16, 16) gives 512 and is skipped.
                    for (int dx = -clearRadius; dx <= clearRadius; dx++) {
                        for (int dz = -clearRadius; dz <= clearRadius; dz++) {
                            if (dx*dx + dz*dz <= clearRadius*clearRadius) {
                                int bx = centerBx + dx;
                                int bz = centerBz + dz;

                                // Clear 18 blocks of space above the floor
                                for (int by = arenaFloorY + 1; by <= arenaFloorY + 18; by++) {
                                    // Only blocks that are not already air are replaced, so empty
                                    // space causes no extra updates; flag 3 notifies neighbours
                                    // and sends the change to clients.
                                    class_2338 clearPos = new class_2338(bx, by, bz);
                                    if (!overworld.method_8320(clearPos).method_26215()) {
                                        overworld.method_8652(clearPos, class_2246.field_10124.method_9564(), 3);
                                    }
                                }

                                // Ensure solid floor
                                class_2338 floorPos = new class_2338(bx, arenaFloorY, bz);
                                class_2680 floorSt = overworld.method_8320(floorPos);
                                // A floor block is replaced when it is air or fails the
                                // solid-block test for its position, giving one level walkable
                                // surface at the arena height.
                                if (floorSt.method_26215() || !floorSt.method_26216(overworld, floorPos)) {
                                    overworld.method_8652(floorPos, class_2246.field_10219.method_9564(), 3);
                                }

                                // Fill air under the floor with dirt
                                class_2338 subFloorPos = floorPos.method_10074();
                                // Only the single layer under the floor is filled, so the new
                                // floor block never rests directly on air, while any deeper cavity
                                // stays open.
                                if (overworld.method_8320(subFloorPos).method_26215()) {
                                    overworld.method_8652(subFloorPos, class_2246.field_10566.method_9564(), 3);
                                }
                            }
                        }
                    }

                    // Teleport player onto the arena
                    player.method_48105(overworld, playerX, arenaFloorY + 1.0, playerZ, Set.of(), player.method_36454(), player.method_36455());
                    // The teleport uses absolute coordinates and keeps the player's yaw and pitch;
                    // resetting fall distance afterwards stops a fall begun before the move from
                    // hurting on landing.
                    player.field_6017 = 0.0f;

                    // Ambush title
                    player.field_13987.method_14364(new class_5905(10, 70, 20));
                    // The timing packet just before, 10, 70 and 20 ticks for fade in, stay and
                    // fade out, goes out first so the title and subtitle use it; section-sign
                    // codes set colour and bold.
                    player.field_13987.method_14364(new class_5904(class_2561.method_43470("§5§l✦ THE DRAGON'S AMBUSH ✦")));
                    // Reports the search result's coordinates, while the player stands half a
                    // block off them and the boss 5 blocks further along their facing.
                    player.field_13987.method_14364(new class_5903(class_2561.method_43470("§dIntercepted in the Plains at [" + centerStart.method_10263() + ", " + centerStart.method_10260() + "]!")));

                    // Summon Boss unless one is already alive nearby
                    List<OmegaBossEntity> existing = overworld.method_8390(
                            OmegaBossEntity.class,
                            new class_238(playerX - 60, -60, playerZ - 60, playerX + 60, 320, playerZ + 60),
                            e -> e.method_5805()
                    );
                    // The query covers 60 blocks either side of the player horizontally and
                    // heights -60 to 320, counting only living bosses, so players intercepted near
                    // the same spot share one boss.
                    if (existing.isEmpty()) {
                        OmegaBossEntity boss = new OmegaBossEntity(OMEGA_BOSS, overworld);
                        // Faces the boss back toward the player: yaw plus 180, modulo 360, so 30
                        // becomes 210 and -90 becomes 90.
                        boss.method_5808(bossX, arenaFloorY + 1.0, bossZ, (player.method_36454() + 180) % 360, 0);
                        // Without this call the constructed boss would exist only in memory and
                        // never enter the world.
                        overworld.method_8649(boss);
                    }
                }
            }
        });
    }

    /**
     * Returns early when the world or its server is missing, since players are looked up through
     * the server; entries for players offline at this moment are still dropped by the final clear.
     */
    public static void onBossDefeated(class_3218 overworld) {
        if (overworld == null || overworld.method_8503() == null) return;

        for (Map.Entry<UUID, PlayerSpawnLocation> entry : pendingSpawnReturns.entrySet()) {
            // Lookup by UUID yields null for a player who is not online; dead players are passed
            // over as well.
            class_3222 player = overworld.method_8503().method_3760().method_14602(entry.getKey());
            if (player != null && player.method_5805()) {
                PlayerSpawnLocation loc = entry.getValue();

                // Find world based on stored dimension key
                class_3218 targetWorld = loc.dimension() != null
                        ? overworld.method_8503().method_3847(loc.dimension())
                        : overworld;

                // Covers a stored dimension whose world the server cannot find, as well as the
                // null-key case above.
                if (targetWorld == null) targetWorld = overworld;

                // Centres the player on the stored block and lifts them 0.1 above it; the stored
                // angle becomes the yaw and pitch is 0.
                if (loc.pos() != null) {
                    player.method_48105(targetWorld,
                        loc.pos().method_10263() + 0.5, loc.pos().method_10264() + 0.1, loc.pos().method_10260() + 0.5,
                        Set.of(), loc.angle(), 0);
                } else {
                    // Fallback to World Spawn
                    class_2338 worldSpawn = targetWorld.method_43126();
                    // World spawn gets a full block of lift instead of 0.1, with yaw and pitch
                    // both 0.
                    player.method_48105(targetWorld,
                        worldSpawn.method_10263() + 0.5, worldSpawn.method_10264() + 1.0, worldSpawn.method_10260() + 0.5,
                        Set.of(), 0, 0);
                }

                // Same fall-distance reset as after the ambush teleport, so the return trip cannot
                // hurt the player on arrival.
                player.field_6017 = 0.0f;
                // Uses the same 10, 70 and 20 tick timings as the ambush title.
                player.field_13987.method_14364(new class_5905(10, 70, 20));
                player.field_13987.method_14364(new class_5904(class_2561.method_43470("§6§l✦ SAFE AT LAST ✦")));
                player.field_13987.method_14364(new class_5903(class_2561.method_43470("§aThe dragon's spirit rests. You return to your sanctuary.")));
            }
        }
        // Cleared after the loop rather than removed inside it, because removing from a HashMap
        // while a for-each loop walks its entry set throws ConcurrentModificationException.
        pendingSpawnReturns.clear();
    }
}
